/*
 * Wraps an upstream flow of download lists and forwards each list with only the entries whose
 * extension passes the predicate. Each collection collects upstream once through a new
 * FilteringCollector.
 */
package app.files.flow

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlow(
    private val upstream: Flow<List<DownloadEntity>>,
    private val predicate: (String) -> Boolean,
) : Flow<List<DownloadEntity>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadEntity>>) {
        upstream.collect(FilteringCollector(collector, predicate))
    }

    private class FilteringCollector(
        private val downstream: FlowCollector<List<DownloadEntity>>,
        private val predicate: (String) -> Boolean,
    ) : FlowCollector<List<DownloadEntity>> {
        override suspend fun emit(value: List<DownloadEntity>) {
            // When no entry matches, an empty list is still forwarded rather than skipped.
            val filtered = value.filter { item ->
                predicate(item.extension)
            }
            downstream.emit(filtered)
        }
    }
}
