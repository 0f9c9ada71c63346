/*
 * Wraps a flow of download lists so that every list reaches the collector re-sorted; collect plugs
 * a MappedCollector into the source.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedEntityFlow(private val source: Flow<List<DownloadEntity>>) : Flow<List<DownloadEntity>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadEntity>>) {
        source.collect(MappedCollector(collector))
    }

    // Passes every list on sorted with IdComparator
    class MappedCollector(private val downstream: FlowCollector<List<DownloadEntity>>) : FlowCollector<List<DownloadEntity>> {
        override suspend fun emit(value: List<DownloadEntity>) {
            // sortedWith builds a new sorted list and leaves the emitted source list unchanged.
            downstream.emit(value.sortedWith(IdComparator()))
        }
    }
}
