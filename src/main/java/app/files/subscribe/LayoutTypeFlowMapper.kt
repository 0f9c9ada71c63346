/*
 * Writes the chosen LayoutType's int value into the preferences DataStore under the layout_type
 * key, returned as the flow that the builder's producer lambda hands back for each type.
 */
package app.files.subscribe

import app.helper.AbstractParamFlowBuilder
import app.layoutsort.LayoutType
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import datastore.updateValues
import kotlinx.coroutines.flow.Flow

class LayoutTypeFlowMapper(
    private val dataStore: DataStore<Preferences>
) : AbstractParamFlowBuilder<LayoutType, Unit>() {

    override fun producer(): (LayoutType) -> Flow<Unit> = { type: LayoutType ->
        dataStore.updateValues {
            // Only the int value is stored, so reading it back depends on LayoutType mapping that
            // int again.
            it[LAYOUT_TYPE_KEY] = type.value
        }
    }

    companion object {
        val LAYOUT_TYPE_KEY = intPreferencesKey("layout_type")
    }
}
