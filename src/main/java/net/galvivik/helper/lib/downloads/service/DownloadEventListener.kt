/*
 * Reacts to fetch download events for one gateway request by mirroring pause, start, progress and
 * error onto the gateway's shared status and listener, and by running the post-action on
 * completion. MERGE waits for the stream whose id is mergeDownloadId, then copies the video and
 * audio files into one mp4 with FFmpeg. CONVERT re-encodes the finished file to mp3, and any other
 * action reports success directly. FFmpeg work is launched on gateway.scope, and the CONVERT job
 * and session are stored on the gateway so a new request can cancel them. Every completed download
 * record is removed from the downloader afterwards.
 */
package net.galvivik.helper.lib.downloads.service

import app.callbacks2.DownloadErrorCallback
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import download.DownloadStatus
import ffmpeg.CommandExecutor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.io.File
import net.galvivik.helper.lib.content.entities.Content

class DownloadEventListener(
    private val file: File,
    private val mergeFiles: Pair<File, File>?,
    private val actionAfter: Content.ActionAfter,
    private val gateway: DownloadGateway
) : AbstractFetchListener() {
    override fun onPaused(download: Download) {
        gateway.listener?.invoke(DownloadsManager.DownloadEvent.Idle)
        gateway.setStatus(DownloadStatus.PAUSED)
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        // The DownloadErrorCallback is given the gateway's main download. For MERGE both the main
        // and the merge stream are then removed, not just the one that failed.
        gateway.downloader.getDownload(gateway.downloadId, DownloadErrorCallback(download, gateway))
        when (actionAfter) {
            Content.ActionAfter.MERGE -> {
                gateway.downloader.remove(gateway.mergeDownloadId)
                gateway.downloader.remove(gateway.downloadId)
            }
            else -> {
                gateway.downloader.remove(download.id)
            }
        }
    }

    override fun onCompleted(download: Download) {
        when (actionAfter) {
            Content.ActionAfter.MERGE -> {
                // Completion of the other merge stream triggers nothing here beyond the removal at
                // the end. The merge starts only when the mergeDownloadId stream completes.
                if (download.id == gateway.mergeDownloadId) {
                    mergeFiles?.let { (video, audio) ->
                        gateway.setStatus(DownloadStatus.CONVERTING)
                        gateway.scope.launch {
                            val videoPath = video.path
                            val audioPath = audio.path
                            val outputPath = file.path
                            val outputFile = File(outputPath)
                            // -y overwrites the output file created beforehand, and -c copy muxes
                            // the streams without re-encoding. The two inputs are deleted once
                            // execute returns in this coroutine.
                            CommandExecutor.execute(
                                "-y -i ${argument(videoPath)} -i ${argument(audioPath)} -c copy -f mp4 ${argument(outputPath)}",
                                object : CommandExecutor.Callback {
                                    override fun onError() {
                                        gateway.setStatus(DownloadStatus.ERROR)
                                    }

                                    override fun onSuccess() {
                                        gateway.status.downloadedSize = outputFile.length()
                                        gateway.status.totalSize = outputFile.length()
                                        gateway.listener?.invoke(DownloadsManager.DownloadEvent.Named(outputFile.path))
                                        DownloadGateway.scanFile(gateway, outputFile)
                                        gateway.setStatus(DownloadStatus.SUCCESS)
                                    }
                                }
                            )
                            video.deleteRecursively()
                            audio.deleteRecursively()
                        }
                        // Reset right after launching, so later onStarted and pause calls no
                        // longer match the finished merge stream.
                        gateway.mergeDownloadId = -1
                    }
                }
            }
            Content.ActionAfter.CONVERT -> {
                gateway.setStatus(DownloadStatus.CONVERTING)
                // Storing the job and the FFmpeg session lets a following AddDownloadCoroutine
                // cancel an unfinished conversion. The mp3 name matches the path that coroutine
                // already emitted.
                gateway.job = gateway.scope.launch {
                    val output = File(
                        gateway.storage.getDownloadPath(),
                        "${file.nameWithoutExtension}.mp3"
                    )
                    gateway.ffmpegSession =
                        CommandExecutor.execute(
                            "-i ${argument(file.path)} -acodec libmp3lame ${argument(output.path)}",
                            object : CommandExecutor.Callback {
                                override fun onError() {
                                    gateway.setStatus(DownloadStatus.ERROR)
                                }

                                override fun onSuccess() {
                                    gateway.status.downloadedSize = output.length()
                                    gateway.status.totalSize = output.length()
                                    gateway.listener?.invoke(DownloadsManager.DownloadEvent.Named(output.path))
                                    DownloadGateway.scanFile(gateway, output)
                                    gateway.setStatus(DownloadStatus.SUCCESS)
                                }
                            }
                        )
                    file.deleteRecursively()
                }
            }
            else -> {
                gateway.listener?.invoke(DownloadsManager.DownloadEvent.Named(file.path))
                gateway.setStatus(DownloadStatus.SUCCESS)
                DownloadGateway.scanFile(gateway, file)
            }
        }
        // Runs for every completion, including a merge stream that did not start the merge.
        gateway.downloader.remove(download.id)
    }

    // Quotes a path so that the ffmpeg command parser reads it as exactly one argument.
    private fun argument(path: String): String {
        // Trailing backslashes stay outside the closing quote, where they cannot escape it. Each
        // single quote not preceded by a backslash becomes '"'"', which closes the quote, adds a
        // double-quoted quote and reopens. Example: a'b\ becomes 'a'"'"'b'\.
        val trailing = path.takeLastWhile { it == '\\' }
        val body = path.dropLast(trailing.length)
        val quoted = StringBuilder("'")
        body.forEachIndexed { i, c ->
            if (c == '\'' && (i == 0 || body[i - 1] != '\\')) quoted.append("'\"'\"'") else quoted.append(c)
        }
        return quoted.append('\'').append(trailing).toString()
    }

    override fun onStarted(download: Download, downloadBlocks: List<Any>, totalBlocks: Int) {
        // Ids listed in pendingIds are removed from both the downloader and the set as soon as
        // they start.
        if (download.id in gateway.pendingIds) {
            gateway.downloader.remove(download.id)
            gateway.pendingIds.remove(download.id)
        }
        // Only a stream other than the merge stream moves the status to RUNNING.
        if (download.id != gateway.mergeDownloadId) {
            gateway.setStatus(DownloadStatus.RUNNING)
        }
    }

    override fun onProgress(download: Download, timeLeft: Long, downloadedBytesPerSecond: Long) {
        val downloadedBytes = download.downloaded
        val totalBytes = download.total
        val downloadName = file.name
        // Nothing is reported until bytes arrive. With a known total the percent is floored, so
        // 512 of 2048 bytes gives 25. With an unknown total it reports 100 and sets total size and
        // remaining time to -1.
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
            gateway.listener?.invoke(DownloadsManager.DownloadEvent.NamedCounted(downloadName, progressPercent))
            // UNDISPATCHED starts the emission on the calling thread at once. A copy() of the
            // status is emitted rather than the shared object.
            gateway.scope.launch(start = CoroutineStart.UNDISPATCHED) { gateway.statusFlow.emit(gateway.status.copy()) }
        }
    }
}
