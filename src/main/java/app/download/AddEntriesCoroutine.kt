package app.download

import app.download.store.DownloadEntity
import download.DownloadStatus
import downloads.DownloadRequest
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<Unit>.addEntries(
    entries: List<DownloadRequest>,
    manager: DownloadsManager
) {
        // New rows start PENDING with zero sizes, remainingTime -1 and an empty filePath.
        val entitiesToInsert = entries.map {
            DownloadEntity(
                status = DownloadStatus.PENDING,
                downloadedSize = 0L,
                totalSize = 0L,
                remainingTime = -1L,
                url = it.firstUrl,
                additionalUrl = it.secondUrl,
                domain = it.domain,
                name = it.title,
                extension = it.extension,
                actionAfter = it.actionAfter,
                filePath = ""
            )
        }
    // The new entities' paths are no longer pending removal
    DownloadsManager.removedPaths.removeAll(entitiesToInsert.map { it.filePath })
    // Save the new entities to the database
    manager.database.downloadDao().insertAll(ArrayList(entitiesToInsert))
    // Emits once, after insertAll returns.
    emit(Unit)
}
