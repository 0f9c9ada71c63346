/*
 * Narrows an untyped flow to MainActivityEvent. Each collection collects upstream and passes on
 * only values of that type, in order, like filterIsInstance.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mainevents.MainActivityEvent

class EventFlowMapperB(private val upstream: Flow<Any?>) : Flow<MainActivityEvent> {

    override suspend fun collect(collector: FlowCollector<MainActivityEvent>) {
        upstream.collect(EventEmitterB(collector))
    }

    private class EventEmitterB(private val downstream: FlowCollector<MainActivityEvent>) : FlowCollector<Any?> {

        /**
         * Nulls and values of other types are dropped without error.
         */
        override suspend fun emit(value: Any?) {

            (value as? MainActivityEvent)?.let { downstream.emit(it) }
        }
    }
}
