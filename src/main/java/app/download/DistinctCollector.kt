package app.download

import kotlinx.coroutines.flow.FlowCollector

class DistinctCollector<T>(
    private val list: MutableList<T>,
    private val collector: FlowCollector<T>,
    private val predicate: (T, T) -> Boolean
) : FlowCollector<T> {
    // Forwards a value only if no earlier value matches it by the predicate.
    override suspend fun emit(value: T) {
        // Checks every stored value, so each emit costs time linear in the number of distinct
        // values seen.
        val isFirstVisit = list.none { predicate(value, it) }
        if (isFirstVisit) {
            list.add(value)
            collector.emit(value)
        }
    }
}
