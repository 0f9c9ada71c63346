/*
 * Pauses both the main and the merge download, records the given id on the shared status, then
 * emits once.
 */
package net.galvivik.helper.lib.downloads.service

import kotlinx.coroutines.flow.FlowCollector

class PauseCoroutine(
    private val gateway: DownloadGateway,
    private val downloadId: Long
) {
    suspend fun invoke(scope: FlowCollector<Unit>) {
        gateway.downloader.pause(gateway.downloadId)
        gateway.downloader.pause(gateway.mergeDownloadId)
        gateway.status.id = downloadId
        scope.emit(Unit)
    }
}
