/*
 * Starts a download for the chosen entity through the manager's gateway and stores each path the
 * gateway returns via PathFlowLambda.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class DbSubscribeLambda(
    private val manager: DownloadsManager
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(item: DownloadEntity?): Flow<Unit> {
        // flatMapConcat runs the path updates one at a time, in the order the gateway emits paths.
        return if (item != null) {
            val request = DownloadGateway.DownloadData(item.rowId, item.url to item.additionalUrl, item.name, item.extension, item.actionAfter)

            // The path and PREPARING are stored before the download is enqueued, so no later
            // progress is written over.
            manager.gateway.addDownload(request)
                .flatMapConcat { PathFlowLambda(item, manager)(it) }
        }
        else {
            // Null means nothing to start; one Unit still flows downstream.
            flowOf(Unit)
        }
    }
}
