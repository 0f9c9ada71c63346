/*
 * Emits true for each upstream string whose comma-split names lack tooltipName, so "a,b" with
 * tooltipName "c" gives true.
 */
package app.tooltips

import kotlinx.coroutines.flow.FlowCollector

class IsNeedShowTooltipCollector(
    private val downstream: FlowCollector<Boolean>,
    private val tooltipName: String
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val tooltips = value.split(",").toSet()
        val isNeedShowing = tooltipName !in tooltips
        downstream.emit(isNeedShowing)
    }

}
