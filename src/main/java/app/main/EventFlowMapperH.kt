/*
 * Narrows an untyped flow to PositionEvent. Each collection collects upstream and passes on only
 * values of that type, in order, like filterIsInstance.
 */
package app.main

import downloads.PositionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlowMapperH(private val upstream: Flow<Any?>) : Flow<PositionEvent> {

    override suspend fun collect(collector: FlowCollector<PositionEvent>) {
        upstream.collect(EventEmitterH(collector))
    }

    private class EventEmitterH(private val downstream: FlowCollector<PositionEvent>) : FlowCollector<Any?> {

        /**
         * Nulls and values of other types are dropped without error.
         */
        override suspend fun emit(value: Any?) {

            (value as? PositionEvent)?.let { downstream.emit(it) }
        }
    }
}
