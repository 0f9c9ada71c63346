/*
 * Emits whether this is the banner's first launch and, when it is true, stores false under the
 * first-launch key. The write runs inside onEach, so true is passed downstream only after the
 * write completes, and later reads of the key return false.
 */
package entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.mapFlow
import datastore.updateValues
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class IsFirstLaunchTimerBannerUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<Boolean>() {
    override fun producer(): () -> Flow<Boolean> = {
        dataStore.mapFlow(FirstLaunchSelector).onEach { isFirstLaunch ->
            if (isFirstLaunch) {
                dataStore.updateValues(FirstLaunchMarkAction).collect()
            }
        }
    }

    companion object {
        val firstLaunchKey = booleanPreferencesKey(name = "key_is_first_launch_timer_banner")
    }
}
