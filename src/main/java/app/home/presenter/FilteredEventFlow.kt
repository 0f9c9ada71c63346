/*
 * Narrows an untyped upstream flow to its ShowMessageEvent values and drops every other value. It
 * wraps the downstream collector the same way ErrorEventFlow does.
 */
package app.home.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import events.ShowMessageEvent

internal class FilteredEventFlow(private val upstream: Flow<Any>) : Flow<ShowMessageEvent> {

    override suspend fun collect(collector: FlowCollector<ShowMessageEvent>) {
        // Each collect subscribes upstream anew, and completion and exceptions pass straight
        // through.
        upstream.collect(EventFilterCollector(collector))
    }

    // Passes on only ShowMessageEvent values.
    private class EventFilterCollector(
        private val downstream: FlowCollector<ShowMessageEvent>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            if (value is ShowMessageEvent) {
                downstream.emit(value)
            }
        }
    }
}
