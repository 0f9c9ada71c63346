/*
 * Decides whether a queued download may start now by scanning one snapshot of entities and
 * emitting a single result to the collector.
 */
package app.download

import download.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector

class CheckNeedDownloadLambda(
    private val items: List<DownloadEntity>
) {
    // Emits the first pending download only while nothing is running, preparing or converting; otherwise null.
    suspend fun collect(
        collector: FlowCollector<DownloadEntity?>
    ) {
        val downloadEntity = items.firstOrNull { it.status == DownloadStatus.RUNNING || it.status == DownloadStatus.PREPARING }
        val pendingDownload = items.firstOrNull { it.status == DownloadStatus.PENDING }
        val convertingDownload = items.firstOrNull { it.status == DownloadStatus.CONVERTING }

        // CONVERTING blocks a start like RUNNING does: for PENDING, CONVERTING it emits null; for
        // PENDING alone it emits that item.
        if (downloadEntity == null && convertingDownload == null && pendingDownload != null) {
            collector.emit(pendingDownload)
        }
        else {
            collector.emit(null)
        }
    }
}
