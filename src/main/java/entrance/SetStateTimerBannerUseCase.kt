/*
 * Stores the enabled flag passed in. When that flag is true, it then stamps a new start time,
 * which restarts the one-day countdown. Disabling leaves the stored start time untouched.
 */
package entrance

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import datastore.updateValues
import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SetStateTimerBannerUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractParamFlowBuilder<Boolean, Unit>() {

    override fun producer(): (Boolean) -> Flow<Unit> = {
        dataStore.updateValues { values ->
            values[GetStateTimerBannerUseCase.enabledKey] = it
        }.flatMapLatest { result ->
            if (it) {
                dataStore.updateValues(SetStartedTimeAction)
            } else {
                flowOf(result)
            }
        }
    }
}
