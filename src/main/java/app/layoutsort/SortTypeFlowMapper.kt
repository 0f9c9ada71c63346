/*
 * Converts a flow of sort names into SortType values by wrapping the downstream collector, so each
 * upstream string is parsed as it arrives.
 */
package app.layoutsort

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import velvilix.SortType

class SortTypeFlowMapper(
    private val upstream: Flow<String>
) : Flow<SortType> {

    override suspend fun collect(collector: FlowCollector<SortType>) {
        upstream.collect(SortTypeCollector(collector))
    }

    private class SortTypeCollector(
        private val downstream: FlowCollector<SortType>
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // valueOf throws for a name matching no constant, ending collection with that
            // exception.
            downstream.emit(SortType.valueOf(value))
        }
    }
}

fun Flow<String>.mapSortType(): Flow<SortType> = SortTypeFlowMapper(this)
