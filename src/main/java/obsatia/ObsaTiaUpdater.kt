/*
 * Stores a new background listening value. Each call wraps the flag in an ObsaTiaEditor and hands
 * it to updateValues on the data store, which returns a Flow<Unit>.
 */
package obsatia

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.helper.AbstractParamFlowBuilder
import datastore.updateValues
import kotlinx.coroutines.flow.Flow

class ObsaTiaUpdater(
    private val dataStore: DataStore<Preferences>,
) : AbstractParamFlowBuilder<Boolean, Unit>() {

    private val updateAction = UpdateAction()

    override fun producer(): (Boolean) -> Flow<Unit> = updateAction

    private inner class UpdateAction : (Boolean) -> Flow<Unit> {
        override fun invoke(enabled: Boolean) =
            dataStore.updateValues(ObsaTiaEditor(enabled))
    }

    companion object {

        /**
         * ObsaTiaEditor and ObsaTiaReader both use this key, so they address one stored entry.
         * Renaming the string would orphan saved values, and reads would then fall back to true.
         */
        val BACKGROUND_LISTENING_KEY = booleanPreferencesKey(name = "background_listening")

    }

}
