package net.galvivik.helper.lib.downloads.service

import cleanup.CleanupCallback
import kotlinx.coroutines.flow.FlowCollector
import mc.p_2
import removal.RemoveCallback

class RemoveCoroutine(
    private val url: String,
    private val output: String,
    private val gateway: DownloadGateway,
    private val downloadId: Long
) {
    suspend fun invoke(scope: FlowCollector<Unit>) {
        val request = p_2(url, output).apply {
            d = 1
            e = 2
        }
        if (gateway.status.id == downloadId) {
            gateway.downloader.q(request.k, RemoveCallback(gateway))
            gateway.downloader.q(request.k, CleanupCallback(gateway))
            gateway.listener?.invoke(DownloadInfo.DownloadEvent.Idle)
        }
        scope.emit(Unit)
    }
}
