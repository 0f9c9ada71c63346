package evralin

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.usecases.flatTap
import datastore.mapFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlin.time.Duration.Companion.days

class ShouldShowEvraLinDialogUseCase(
    val preferences: DataStore<Preferences>,
    val featureToggles: feature.HasFeatureUseCase
) : app.helper.AbstractFlowBuilder<Boolean>() {

    override fun producer(): () -> Flow<Boolean> = flowFactory

    private val flowFactory = TrialFlowFactory()

    /**
     * Builds a new combined flow on each call from the feature toggle and the stored time.
     */
    private inner class TrialFlowFactory : () -> Flow<Boolean> {
        override fun invoke(): Flow<Boolean> {
            val enabled = featureToggles(feature.FeatureFlag.PAYWALL_TRIAL)
            val lastShown = preferences.mapFlow(LastShownTimeReader)

            // Each combined result goes through EvraLinMapper, which may write the store as a
            // side effect.
            // True while the feature is on and the last display lies within the interval
            return combine(enabled, lastShown) { on, shownAt ->
                on && shownAt + TRIAL_DURATION > System.currentTimeMillis()
            }.flatTap(EvraLinMapper(this@ShouldShowEvraLinDialogUseCase))
        }
    }

    companion object {
        /**
         * Added to a currentTimeMillis-based timestamp, so it must be in milliseconds; built from
         * one DAYS.
         */
        @JvmField
        val TRIAL_DURATION: Long = 1.days.inWholeMilliseconds

        /**
         * The key string names stored data, so renaming it loses previously saved times.
         */
        @JvmField
        val LAST_SHOWN_KEY: Preferences.Key<Long> = longPreferencesKey("key_paywall_last_time_shown_for_the_trial")
    }
}
