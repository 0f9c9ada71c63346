/*
 * Narrows an untyped flow to MainScreenEvent. Each collection collects upstream and passes on only
 * values of that type, in order, like filterIsInstance.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mainevents.MainScreenEvent

class EventFlowMapperD(private val upstream: Flow<Any?>) : Flow<MainScreenEvent> {

    override suspend fun collect(collector: FlowCollector<MainScreenEvent>) {
        upstream.collect(EventEmitterD(collector))
    }

    private class EventEmitterD(private val downstream: FlowCollector<MainScreenEvent>) : FlowCollector<Any?> {

        /**
         * Nulls and values of other types are dropped without error.
         */
        override suspend fun emit(value: Any?) {

            (value as? MainScreenEvent)?.let { downstream.emit(it) }
        }
    }
}
