/*
 * Publishes the timer banner state as (enabled, milliseconds left), where time left is the stored
 * start time plus one day minus the current time. Both values come from the same store and are
 * combined, so a change to either key re-emits the pair. Once time left reaches zero or below, the
 * pair carries false and the disabled flag is written back.
 */
package entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import datastore.mapFlow
import datastore.updateValues
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Duration.Companion.days

/**
 * Combines (enabled, time left)
 * after one day passes returns only false
 */
class GetStateTimerBannerUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<Pair<Boolean, Long>>() {

    override fun producer(): () -> Flow<Pair<Boolean, Long>> = {
        val timerValueFlow = dataStore.mapFlow(StartedTimeSelector).flatMapLatest { startedTime ->
            flowOf((startedTime + timerDurationMillis) - System.currentTimeMillis())
        }
        val isEnabledFlow = dataStore.mapFlow(TimerBannerEnabledSelector)
        combine(timerValueFlow, isEnabledFlow) { timeLeft, isEnabled ->
            if (timeLeft <= 0) {
                // The disabled flag is written before the pair is emitted.
                dataStore.updateValues(DisableTimerBannerAction).collect()
                false to timeLeft
            } else {
                isEnabled to timeLeft
            }
        }
    }

    companion object {
        val startedTimeKey = longPreferencesKey("key_started_time_to_timer_banner")
        val enabledKey = booleanPreferencesKey(name = "key_enabled_timer_banner")

        val timerDurationMillis: Long

        init {
            // One day is 86,400,000 ms.
            timerDurationMillis = (1).days.inWholeMilliseconds
        }
    }
}
