/*
 * Turns a string flow into a Boolean flow by collecting upstream through an
 * IsNeedShowTooltipCollector bound to one tooltip name.
 */
package app.tooltips

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsNeedShowTooltipFlow(
    private val upstream: Flow<String>,
    private val tooltipName: String
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsNeedShowTooltipCollector(collector, tooltipName))
    }

}
