/*
 * Each time this flow is collected, it collects the upstream through an EventFlowCollector, so
 * only PaymentEvent values reach the collector.
 */
package app.webpage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlowWrapper(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        val eventFlowCollector = EventFlowCollector<Any>(collector)
        upstream.collect(eventFlowCollector)
    }
}
