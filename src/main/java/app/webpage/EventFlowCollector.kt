package app.webpage

import events.PaymentEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards PaymentEvent values downstream and silently drops every other value.
 */
class EventFlowCollector<T>(private val downstream: FlowCollector<Any>) : FlowCollector<T> {
    // Passes on only PaymentEvent values, everything else is dropped.
    override suspend fun emit(value: T) {
        if (value is PaymentEvent) {
            downstream.emit(value)
        }
    }
}
