/*
 * Turns a string flow into a Boolean flow that reports, for each upstream value, whether one
 * tooltip name is among the stored names.
 */
package app.tooltips

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeOnShowingAnotherTooltipFlow(
    private val upstream: Flow<String>,
    private val tooltipName: String
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            SubscribeOnShowingAnotherCollector(collector, tooltipName)
        )
    }

}
