/*
 * Restarts the gateway for a new request: it stops any previous download coroutine and running
 * FFmpeg session, swaps in a fresh IO scope, resets the shared status and marks it PREPARING. It
 * then creates the target files, emits the final output path once to the collector, passes the
 * files and post-action to finishDownload, and registers the URL downloads with addFile before
 * announcing the file name as Tagged. MERGE fetches a video and an audio file separately for one
 * mp4; every other action fetches a single file.
 */
package net.galvivik.helper.lib.downloads.service

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.SessionState
import download.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import net.galvivik.helper.lib.content.entities.Content

class AddDownloadCoroutine(
    private val gateway: DownloadGateway,
    private val request: DownloadGateway.DownloadData
) {
    suspend fun invoke(scope: FlowCollector<String>) {
        gateway.job?.cancelAndJoin()
        gateway.ffmpegSession?.let {
            if (it.state == SessionState.RUNNING) {
                FFmpegKit.cancel(it.sessionId)
            }
        }
        // Cancelling the old scope stops coroutines launched on it, such as a pending merge or
        // conversion. The new scope must be in place before download events launch work on
        // gateway.scope.
        gateway.scope.cancel()
        gateway.scope = CoroutineScope(Dispatchers.IO)
        gateway.status = DownloadsManager.DownloadStatus(request.id)
        gateway.setStatus(DownloadStatus.PREPARING)
        val actionAfter = request.actionAfter
        if (actionAfter == Content.ActionAfter.MERGE) {
            val video = DownloadGateway.createFile(gateway, request.name, "video")
            val audio = DownloadGateway.createFile(gateway, request.name, "audio")
            val output = DownloadGateway.createFile(gateway, request.name, "mp4")
            scope.emit(output.path)
            DownloadGateway.finishDownload(output, Pair(video, audio), actionAfter, gateway)
            gateway.addFile(video, request.urls.first, false)
            gateway.addFile(audio, request.urls.second, true)
            gateway.listener?.invoke(DownloadsManager.DownloadEvent.Tagged(output.name))
        } else {
            var file = DownloadGateway.createFile(gateway, request.name, request.extension)
            when (actionAfter) {
                Content.ActionAfter.CONVERT -> {
                    // The CONVERT download lands as name.m4a in the download path. The emitted
                    // path swaps only the last extension, so .../song.m4a is reported as
                    // .../song.mp3.
                    file = File(
                        gateway.storage.getDownloadPath(),
                        "${file.nameWithoutExtension}.m4a"
                    )
                    // the path reported is the one of the later mp3 result
                    scope.emit(file.path.replaceAfterLast(".", "mp3"))
                }
                else -> {
                    scope.emit(file.path)
                }
            }
            DownloadGateway.finishDownload(file, null, actionAfter, gateway)
            gateway.addFile(file, request.urls.first, false)
            gateway.listener?.invoke(DownloadsManager.DownloadEvent.Tagged(file.name))
        }
    }
}
