/*
 * Emits the download row stored under the given id, read once from the DAO.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<DownloadEntity?>.getEntityFlow(manager: DownloadsManager, id: Long) {
    emit(manager.database.downloadDao().getById(id))
}
