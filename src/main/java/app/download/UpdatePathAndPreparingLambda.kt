/*
 * Stores the entity as PREPARING with the new path, then emits one Unit to signal the write is
 * done.
 */
package app.download

import download.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class UpdatePathAndPreparingLambda(
    private val item: DownloadEntity,
    private val path: String,
    private val manager: DownloadsManager
) {
    suspend fun collect(
        collector: FlowCollector<Unit>
    ) {
        val copy = item.copy(status = DownloadStatus.PREPARING, filePath = path).apply {
            // rowId is set on the copy so the update hits the original's row.
            rowId = item.rowId
        }

        manager.database.downloadDao().update(copy)
        collector.emit(Unit)
    }
}
