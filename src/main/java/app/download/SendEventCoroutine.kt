/*
 * Logs an app_download_delete analytics event with the entity's domain, total size, extension and
 * actionAfter, then emits one Unit.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<Unit>.sendEvent(manager: DownloadsManager, entity: DownloadEntity) {
    manager.analytics.logEvent("app_download_delete", mapOf(
        "domain" to entity.domain,
        "file_size" to entity.totalSize,
        "file_format" to entity.extension,
        "action_after" to entity.actionAfter
    ))
    emit(Unit)
}
