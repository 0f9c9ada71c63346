/*
 * Saves the entity back as PENDING, then emits one Unit.
 */
package app.download

import download.DownloadStatus
import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<Unit>.resumeUpdate(entity: DownloadEntity, manager: DownloadsManager) {
    // copy keeps only constructor properties, so rowId is set again for update to match the stored
    // row.
    val updEntity = entity.copy(status = DownloadStatus.PENDING).apply {
        rowId = entity.rowId
    }
    manager.database.downloadDao().update(updEntity)
    emit(Unit)
}
