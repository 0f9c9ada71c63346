/*
 * Builds a flow that marks a download PENDING again through resumeUpdate.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.lib.downloads.service.DownloadsManager

fun resume(
    entity: DownloadEntity?,
    manager: DownloadsManager
): Flow<Unit> {
    // A null entity still emits one Unit, so downstream steps keep running.
    if (entity == null) return flowOf(Unit)
    return flow { resumeUpdate(entity, manager) }
}
