/*
 * Exposes the background listening preference as a stream of booleans by passing the data store
 * and ObsaTiaReader to subscribeTo.
 */
package obsatia

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.distinctUntilChanged
import app.helper.AbstractFlowBuilder
import datastore.subscribeTo
import kotlinx.coroutines.flow.Flow

class ObsaTiaFlow(
    private val dataStore: DataStore<Preferences>,
) : AbstractFlowBuilder<Boolean>() {

    private val flowProvider = FlowProvider()

    override fun producer(): () -> Flow<Boolean> = flowProvider

    private inner class FlowProvider : () -> Flow<Boolean> {
        /**
         * distinctUntilChanged drops repeats, so edits to other keys that leave this flag
         * unchanged emit nothing new.
         */
        override fun invoke(): Flow<Boolean> = dataStore.subscribeTo(ObsaTiaReader).distinctUntilChanged()
    }

}
