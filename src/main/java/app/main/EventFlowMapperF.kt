/*
 * Narrows an untyped flow to DownloadsLoadedEvent. Each collection collects upstream and passes on
 * only values of that type, in order, like filterIsInstance.
 */
package app.main

import events.DownloadsLoadedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlowMapperF(private val upstream: Flow<Any?>) : Flow<DownloadsLoadedEvent> {

    override suspend fun collect(collector: FlowCollector<DownloadsLoadedEvent>) {
        upstream.collect(EventEmitterF(collector))
    }

    private class EventEmitterF(private val downstream: FlowCollector<DownloadsLoadedEvent>) : FlowCollector<Any?> {

        /**
         * Nulls and values of other types are dropped without error.
         */
        override suspend fun emit(value: Any?) {

            (value as? DownloadsLoadedEvent)?.let { downstream.emit(it) }
        }
    }
}
