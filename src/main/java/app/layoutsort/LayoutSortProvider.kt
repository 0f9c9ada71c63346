/*
 * Merges the stored layout type and the stored sort order into one flow of pairs for whoever needs
 * both together.
 */
package app.layoutsort

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractFlowBuilder
import datastore.subscribeTo
import kotlinx.coroutines.flow.combine
import velvilix.SortType

class LayoutSortProvider(
    private val layoutTypeProvider: LayoutTypeProvider,
    private val dataStore: DataStore<Preferences>
) : AbstractFlowBuilder<Pair<LayoutType, SortType>>() {
    /**
     * The sort key is read as a string with a fallback, then parsed into SortType; combine emits
     * only after both flows have produced a value, then on each later change.
     */
    override fun producer() = {
        val layoutFlow = layoutTypeProvider.build()

        val sortFlow = dataStore.subscribeTo(SortKeyReader)
            .mapSortType()

        combine(layoutFlow, sortFlow) { layout, sort ->
            LayoutSortCombiner(layout, sort).combine()
        }
    }
}
