package net.galvivik.helper.lib.downloads.service

import com.arthenica.ffmpegkit.FFmpegKitConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import state.DownloadState
import java.io.File
import net.galvivik.helper.lib.content.entities.Content

class AddDownloadCoroutine(
    private val gateway: DownloadGateway,
    private val request: DownloadGateway.DownloadRequest
) {
    suspend fun invoke(scope: FlowCollector<String>) {
        gateway.job?.cancelAndJoin()
        gateway.ffmpegSession?.let {
            // 2: the previous ffmpeg session is still running
            if (it.h == 2) {
                FFmpegKitConfig.nativeFFmpegCancel(it.a)
            }
        }
        gateway.scope.cancel()
        gateway.scope = CoroutineScope(Dispatchers.IO)
        gateway.status = DownloadInfo.DownloadStatus(request.id)
        gateway.setStatus(DownloadState.PREPARING)
        val actionAfter = request.actionAfter
        if (actionAfter == Content.ActionAfter.MERGE) {
            val video = DownloadGateway.createFile(gateway, request.baseName, "video")
            val audio = DownloadGateway.createFile(gateway, request.baseName, "audio")
            val output = DownloadGateway.createFile(gateway, request.baseName, "mp4")
            scope.emit(output.path)
            DownloadGateway.finishDownload(output, Pair(video, audio), actionAfter, gateway)
            gateway.addFile(video, request.fileNames.first, false)
            gateway.addFile(audio, request.fileNames.second, true)
            gateway.listener?.invoke(DownloadInfo.DownloadEvent.Named(output.name))
        } else {
            var file = DownloadGateway.createFile(gateway, request.baseName, request.extension)
            when (actionAfter) {
                Content.ActionAfter.CONVERT -> {
                    file = File(
                        gateway.storage.directoryPath(),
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
            gateway.addFile(file, request.fileNames.first, false)
            gateway.listener?.invoke(DownloadInfo.DownloadEvent.Named(file.name))
        }
    }
}
