/*
 * Deletes the row with the given id, then emits one Unit once that is done.
 */
package app.download

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.downloads.service.DownloadsManager

suspend fun FlowCollector<Unit>.removeEntityFlow(manager: DownloadsManager, id: Long) {
    manager.database.downloadDao().deleteById(id)
    emit(Unit)
}
