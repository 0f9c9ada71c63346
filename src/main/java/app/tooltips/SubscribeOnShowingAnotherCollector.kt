/*
 * Emits true for each upstream string whose comma-split names include tooltipName, which is the
 * inverse of IsNeedShowTooltipCollector's test.
 */
package app.tooltips

import kotlinx.coroutines.flow.FlowCollector

class SubscribeOnShowingAnotherCollector(
    private val downstream: FlowCollector<Boolean>,
    private val tooltipName: String
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val tooltips = value.split(",").toSet()
        val isShowing = tooltipName in tooltips
        downstream.emit(isShowing)
    }

}
