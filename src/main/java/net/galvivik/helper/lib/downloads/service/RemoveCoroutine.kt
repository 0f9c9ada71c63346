/*
 * Builds a fetch Request from the url and output path only to use its id. When the shared status
 * belongs to the given download id, that download is deleted and the listener receives Idle. A
 * single Unit is emitted in either case.
 */
package net.galvivik.helper.lib.downloads.service

import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import kotlinx.coroutines.flow.FlowCollector

class RemoveCoroutine(
    private val url: String,
    private val output: String,
    private val gateway: DownloadGateway,
    private val downloadId: Long
) {
    suspend fun invoke(scope: FlowCollector<Unit>) {
        val request = Request(url, output).apply {
            priority = Priority.NORMAL
            networkType = NetworkType.WIFI_ONLY
        }
        if (gateway.status.id == downloadId) {
            // The running download stops and its file is deleted.
            gateway.downloader.delete(request.id)
            gateway.listener?.invoke(DownloadsManager.DownloadEvent.Idle)
        }
        scope.emit(Unit)
    }
}
