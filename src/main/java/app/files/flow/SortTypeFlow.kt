/*
 * Adapts a flow of strings into a flow of SortType by resolving each value with SortType.valueOf.
 */
package app.files.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import velvilix.SortType

internal class SortTypeFlow(private val upstream: Flow<String>) : Flow<SortType> {
  override suspend fun collect(collector: FlowCollector<SortType>) {
    upstream.collect(SortTypeCollector(collector))
  }
}

internal class SortTypeCollector(private val downstream: FlowCollector<SortType>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // valueOf throws IllegalArgumentException for a name matching no constant, which ends
    // collection.
    val sortType = SortType.valueOf(value)
    downstream.emit(sortType)
  }
}
