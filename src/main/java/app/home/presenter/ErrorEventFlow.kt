/*
 * Narrows an untyped upstream flow to its ErrorEvent values and drops everything else. It works
 * lazily, so nothing flows until a collector subscribes.
 */
package app.home.presenter

import errors.ErrorEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEventFlow(private val upstream: Flow<Any>) : Flow<ErrorEvent> {

    override suspend fun collect(collector: FlowCollector<ErrorEvent>) {
        // Each collect call starts its own upstream collection through a fresh filter.
        upstream.collect(ErrorEventCollector(collector))
    }

    // Passes on only ErrorEvent values.
    private class ErrorEventCollector(
        private val downstream: FlowCollector<ErrorEvent>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if (value is ErrorEvent) {
                downstream.emit(value)
            }
        }
    }
}
