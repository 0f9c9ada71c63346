/*
 * Builds a flow that runs RemoveCoroutine for one download entity.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import net.galvivik.helper.lib.downloads.service.RemoveCoroutine

fun removeEntity(
    entity: DownloadEntity?,
    manager: DownloadsManager,
    id: Long
): Flow<Unit> {
    // A null entity yields emptyFlow, which emits nothing and leaves removedPaths untouched.
    if (entity == null) return emptyFlow()
    // The path is recorded when removeEntity is called, even if the returned flow is never
    // collected.
    DownloadsManager.removedPaths.add(entity.filePath)
    return flow {
        RemoveCoroutine(
            entity.url,
            entity.filePath,
            manager.gateway,
            id
        ).invoke(this)
    }
}
