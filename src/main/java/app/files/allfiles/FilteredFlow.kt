/*
 * Wraps the upstream flow with a collector that drops empty lists, so downstream sees only lists
 * with at least one element, in the upstream order.
 */
package app.files.allfiles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-empty lists of the upstream flow.
class FilteredFlow(private val upstream: Flow<List<Any>>) : Flow<List<Any>> {

    override suspend fun collect(downstream: FlowCollector<List<Any>>) {
        upstream.collect(FilteredCollector(downstream))
    }

    /**
     * Generic over any List, so the same filter works for element types other than Any.
     */
    class FilteredCollector<T : List<*>>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
