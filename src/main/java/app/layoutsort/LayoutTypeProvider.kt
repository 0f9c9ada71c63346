/*
 * Builds a flow of the layout type by reading the preferences store through LayoutTypeReader.
 */
package app.layoutsort

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractFlowBuilder
import datastore.subscribeTo

class LayoutTypeProvider(
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<LayoutType>() {
    override fun producer() = {
        dataStore.subscribeTo(LayoutTypeReader)
    }
}
