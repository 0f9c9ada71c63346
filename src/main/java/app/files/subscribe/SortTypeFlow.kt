/*
 * Converts each upstream string to a SortType by enum name; a string matching no constant makes
 * valueOf throw IllegalArgumentException, which ends collection.
 */
package app.files.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import velvilix.SortType

class SortTypeFlow(
    /** Flow<String> */
    private val upstream: Flow<String>,
) : Flow<SortType> {
    override suspend fun collect(collector: FlowCollector<SortType>) {
        upstream.collect(
            collector = { value ->
                collector.emit(SortType.valueOf(value))
            },
        )
    }
}
