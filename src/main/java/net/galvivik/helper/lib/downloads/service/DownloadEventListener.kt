package net.galvivik.helper.lib.downloads.service

import failure.ErrorCallback
import ffmpeg.CommandExecutor
import kotlinx.coroutines.launch
import mc.a_2
import mc.b_2
import mc.c_2
import state.DownloadState
import java.io.File
import net.galvivik.helper.lib.content.entities.Content

class DownloadEventListener(
    private val file: File,
    private val mergeFiles: Pair<File, File>?,
    private val actionAfter: Content.ActionAfter,
    private val gateway: DownloadGateway
) : a_2() {
    override fun p(download: b_2) {
        gateway.listener?.invoke(DownloadInfo.DownloadEvent.Idle)
        gateway.setStatus(DownloadState.PAUSED)
    }

    override fun r(download: b_2, error: c_2, throwable: Throwable?) {
        gateway.downloader.q(gateway.downloadId, ErrorCallback(download, gateway))
        when (actionAfter) {
            Content.ActionAfter.MERGE -> {
                gateway.downloader.m(gateway.mergeDownloadId)
                gateway.downloader.m(gateway.downloadId)
            }
            else -> {
                gateway.downloader.m(download.id)
            }
        }
    }

    override fun s(download: b_2) {
        when (actionAfter) {
            Content.ActionAfter.MERGE -> {
                if (download.id == gateway.mergeDownloadId) {
                    mergeFiles?.let { (video, audio) ->
                        gateway.setStatus(DownloadState.CONVERTING)
                        gateway.scope.launch {
                            val videoPath = video.path
                            val audioPath = audio.path
                            val outputPath = file.path
                            val outputFile = File(outputPath)
                            CommandExecutor.execute(
                                "-y -i ${argument(videoPath)} -i ${argument(audioPath)} -c copy -f mp4 ${argument(outputPath)}",
                                object : CommandExecutor.Callback {
                                    override fun onError() {
                                        gateway.setStatus(DownloadState.ERROR)
                                    }

                                    override fun onSuccess() {
                                        gateway.status.downloadedSize = outputFile.length()
                                        gateway.status.totalSize = outputFile.length()
                                        gateway.listener?.invoke(DownloadInfo.DownloadEvent.Finished(outputFile.path))
                                        DownloadGateway.scanFile(gateway, outputFile)
                                        gateway.setStatus(DownloadState.SUCCESS)
                                    }
                                }
                            )
                            video.deleteRecursively()
                            audio.deleteRecursively()
                        }
                        gateway.mergeDownloadId = -1
                    }
                }
            }
            Content.ActionAfter.CONVERT -> {
                gateway.setStatus(DownloadState.CONVERTING)
                gateway.job = gateway.scope.launch {
                    val output = File(
                        gateway.storage.directoryPath(),
                        "${file.nameWithoutExtension}.mp3"
                    )
                    gateway.ffmpegSession =
                        CommandExecutor.execute(
                            "-i ${argument(file.path)} -acodec libmp3lame ${argument(output.path)}",
                            object : CommandExecutor.Callback {
                                override fun onError() {
                                    gateway.setStatus(DownloadState.ERROR)
                                }

                                override fun onSuccess() {
                                    gateway.status.downloadedSize = output.length()
                                    gateway.status.totalSize = output.length()
                                    gateway.listener?.invoke(DownloadInfo.DownloadEvent.Finished(output.path))
                                    DownloadGateway.scanFile(gateway, output)
                                    gateway.setStatus(DownloadState.SUCCESS)
                                }
                            }
                        )
                    file.deleteRecursively()
                }
            }
            else -> {
                gateway.listener?.invoke(DownloadInfo.DownloadEvent.Finished(file.path))
                gateway.setStatus(DownloadState.SUCCESS)
                DownloadGateway.scanFile(gateway, file)
            }
        }
        gateway.downloader.remove(download.id)
    }

    // Quotes a path so that the ffmpeg command parser reads it as exactly one argument.
    private fun argument(path: String): String {
        val trailing = path.takeLastWhile { it == '\\' }
        val body = path.dropLast(trailing.length)
        val quoted = StringBuilder("'")
        body.forEachIndexed { i, c ->
            if (c == '\'' && (i == 0 || body[i - 1] != '\\')) quoted.append("'\"'\"'") else quoted.append(c)
        }
        return quoted.append('\'').append(trailing).toString()
    }

    override fun v(download: b_2, downloadBlocks: List<Any>, totalBlocks: Int) {
        if (download.id in gateway.pendingIds) {
            gateway.downloader.m(download.id)
            gateway.pendingIds.remove(download.id)
        }
        if (download.id != gateway.mergeDownloadId) {
            gateway.setStatus(DownloadState.RUNNING)
        }
    }

    override fun w(download: b_2, timeLeft: Long, downloadedBytesPerSecond: Long) {
        val downloadedBytes = download.D0()
        val totalBytes = download.total
        val downloadName = file.name
        if (downloadedBytes > 0) {
            val progressPercent = if (totalBytes > 0) {
                ((downloadedBytes * 100) / totalBytes).toInt().also {
                    gateway.status.apply {
                        downloadedSize = downloadedBytes
                        totalSize = totalBytes
                        remainingTime = timeLeft
                    }
                }
            } else {
                100.also {
                    gateway.status.apply {
                        remainingTime = -1L
                        totalSize = -1L
                        downloadedSize = downloadedBytes
                    }
                }
            }
            gateway.listener?.invoke(DownloadInfo.DownloadEvent.NamedCounted(downloadName, progressPercent))
            gateway.scope.launch { gateway.progress.emit(gateway.status.copy()) }
        }
    }
}
