/*
 * Reorders each download list from upstream into status sections: running, converting, preparing,
 * then pending and paused each sorted by rowId, then error. Every upstream emission is bucketed
 * and re-emitted, so the collector gets one ordered list per change. Entities with any other
 * status are left out.
 */
package app.downloads.list

import download.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Groups downloads by status and sorts groups
 *
 * Responsibilities:
 * - Groups by DownloadStatus
 * - Orders: RUNNING, CONVERTING, PREPARING, PENDING, PAUSED, ERROR
 * - Sorts pending/paused by rowId
 */
class GroupedDownloadsFlow(
    private val upstream: Flow<List<DownloadEntity>>
) : Flow<List<DownloadEntity>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadEntity>>) {
        upstream.collect { items ->
            val groupedItems = mutableMapOf<DownloadStatus, MutableList<DownloadEntity>>()
            
            // Buckets keep upstream order, which stays the final order for running, converting,
            // preparing and error.
            items.forEach { entity ->
                groupedItems.getOrPut(entity.status) { ArrayList() }.add(entity)
            }

            val runningDownloads = DownloadsSourceFactory.getGroup(DownloadStatus.RUNNING, groupedItems)
            val convertingDownloads = runningDownloads + DownloadsSourceFactory.getGroup(DownloadStatus.CONVERTING, groupedItems)
            val preparingDownloads = convertingDownloads + DownloadsSourceFactory.getGroup(DownloadStatus.PREPARING, groupedItems)
            // Example: pending rowIds 7, 3, 5 come out as 3, 5, 7.
            val pendingDownloads = DownloadsSourceFactory.getGroup(DownloadStatus.PENDING, groupedItems).sortedWith(PendingDownloadComparator())
            val pausedDownloads = DownloadsSourceFactory.getGroup(DownloadStatus.PAUSED, groupedItems).sortedWith(PausedDownloadComparator())
            val errorDownloads = DownloadsSourceFactory.getGroup(DownloadStatus.ERROR, groupedItems)

            collector.emit(preparingDownloads + pendingDownloads + pausedDownloads + errorDownloads)
        }
    }
}
