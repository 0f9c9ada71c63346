/*
 * Re-emits a source flow, skipping values the predicate pairs with an earlier value.
 */
package app.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctByLambda(
    private val source: Flow<Any>,
    private val predicate: (Any, Any) -> Boolean
) {
    suspend fun collect(
        collector: FlowCollector<Any>
    ) {
        // New per collect, so repeats reset.
        val items = mutableListOf<Any>()
        source.collect(DistinctCollector(items, collector, predicate))
    }
}
