/*
 * Exposes the stored feature key set as a flow, read through FeaturesFromPreferences so that a
 * store which never saved features yields an empty set.
 */
package feature

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import datastore.mapFlow
import app.helper.AbstractFlowBuilder

class GetFeaturesUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<Set<String>>() {

    override fun producer(): () -> Flow<Set<String>> = {

        dataStore
            .mapFlow(FeaturesFromPreferences)
    }
}
