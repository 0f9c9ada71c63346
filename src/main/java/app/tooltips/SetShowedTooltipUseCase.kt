/*
 * Builds, for each tooltip name, a flow that marks that tooltip as shown. It reads the stored name
 * set through SetTooltipsKeyReader and GetTooltipsFlow, adds the name, and writes the joined set
 * back through TooltipsSetWriter. take(1) limits this to the first set read, so one collection
 * writes once.
 */
package app.tooltips

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractParamFlowBuilder
import datastore.mapFlow
import datastore.updateValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.take

class SetShowedTooltipUseCase(
    private val prefs: DataStore<Preferences>
) : AbstractParamFlowBuilder<String, Unit>() {

    override fun producer(): (String) -> Flow<Unit> = SetShowedTooltipFactory(prefs)

    private class SetShowedTooltipFactory(
        private val prefs: DataStore<Preferences>
    ) : (String) -> Flow<Unit> {

        override fun invoke(tooltipName: String): Flow<Unit> {
            val tooltipsFlow = GetTooltipsFlow(prefs.mapFlow(SetTooltipsKeyReader))
            // Adds the tooltip to the stored set and writes the set back, once.
            return tooltipsFlow.take(1).flatMapConcat { tooltips: Set<String> ->
                    val newTooltips = tooltips.toMutableSet()
                    // Adding a name that is already present leaves the set unchanged, and the set
                    // is still written.
                    newTooltips.add(tooltipName)

                    // With stored "a,b" and name "c", this writes "a,b,c". toMutableSet keeps the
                    // read order. Names must not contain commas, or they split apart on the next
                    // read.
                    prefs.updateValues(TooltipsSetWriter(newTooltips))
            }
        }

    }

}
