/*
 * Reads the row stored under the given id and emits it once to the collector.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<DownloadEntity?>.resumeGetEntity(manager: DownloadsManager, id: Long) {
    emit(manager.database.downloadDao().getById(id))
}
