/*
 * Wraps the path update for one entity in a cold flow, so the database write runs only when that
 * flow is collected.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class PathFlowLambda(
    private val item: DownloadEntity,
    private val manager: DownloadsManager
) {
    operator fun invoke(path: String): Flow<Unit> {
        return flow { UpdatePathAndPreparingLambda(item, path, manager).collect(this) }
    }
}
