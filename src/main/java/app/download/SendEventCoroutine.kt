package app.download

import app.download.store.DownloadEntity
import app.utils.getDomain
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<Unit>.sendEvent(manager: DownloadsManager, entity: DownloadEntity) {
    // Logs the deleted entry's domain, size, format and action before emitting once.
    manager.analytics.logEvent("app_download_delete", mapOf(
        "domain" to getDomain(entity.pageUrl),
        "file_size" to entity.fileSize,
        "file_format" to entity.fileFormat,
        "action_after" to entity.actionAfter
    ))
    emit(Unit)
}
