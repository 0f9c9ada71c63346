package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager

class DbSubscribeLambda(
    private val manager: DownloadsManager
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(item: DownloadEntity?): Flow<Unit> {
        return if (item != null) {
            // The entity's url and additionalUrl travel together as one pair in the request.
            val request = DownloadGateway.DownloadRequest(item.rowId, item.url to item.additionalUrl, item.name, item.extension, item.actionAfter)

            manager.gateway.addDownload(request)
                .flatMapLatest { PathFlowLambda(item, manager)(it) }
        }
        else {
            // With nothing to start, a single Unit is still emitted so downstream collectors
            // complete a cycle.
            flowOf(Unit)
        }
    }
}
