package app.download

import app.download.model.DownloadRequest
import app.download.model.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<Unit>.addEntries(
    entries: List<DownloadRequest>,
    manager: DownloadsManager
) {
        // New rows start PENDING with zero sizes, downloadId -1 and an empty filePath.
        val entitiesToInsert = entries.map {
            DownloadEntity(
                status = DownloadStatus.PENDING,
                downloaded = 0L,
                fileSize = 0L,
                downloadId = -1L,
                url = it.url,
                fileName = it.fileName,
                pageUrl = it.pageUrl,
                title = it.title,
                fileFormat = it.fileFormat,
                actionAfter = it.actionAfter,
                filePath = ""
            )
        }
    // The new entities' paths are no longer pending removal
    DownloadsManager.removedPaths.removeAll(entitiesToInsert.map { it.filePath })
    // Save the new entities to the database
    manager.database.downloadDao().insertAll(entitiesToInsert)
    // Emits once, after insertAll returns.
    emit(Unit)
}
