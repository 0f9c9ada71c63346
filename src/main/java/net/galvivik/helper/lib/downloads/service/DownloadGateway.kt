/*
 * Holds the state of one download pipeline built on a Fetch downloader and the app storage: ids, a
 * shared status, pending ids, a coroutine scope and an event callback. addDownload hands a request
 * to AddDownloadCoroutine, addFile queues single files on Fetch with listeners bound to this
 * gateway, and setStatus writes the status and publishes copies on statusFlow. Companion helpers
 * name target files after the status id, swap in a DownloadEventListener and ask storage to scan
 * finished files.
 */
package net.galvivik.helper.lib.downloads.service

import app.download.ErrorListener
import app.download.ProgressListener
import com.arthenica.ffmpegkit.FFmpegSession
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import download.DownloadStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.galvivik.helper.lib.content.entities.Content
import app.storage.Storage

class DownloadGateway(
        val downloader: Fetch,
        val storage: Storage,
) {

    var downloadId = -1

    var mergeDownloadId = -1

    /**
     * Created with no replay and no buffer, so a status emitted while nothing collects is dropped,
     * and emit suspends until each current collector has taken the value.
     */
    val statusFlow = MutableSharedFlow<DownloadsManager.DownloadStatus>()

    var listener: ((DownloadsManager.DownloadEvent) -> Unit)? = null

    var job: Job? = null

    var scope = CoroutineScope(Dispatchers.Default)

    var ffmpegSession: FFmpegSession? = null

    var status = DownloadsManager.DownloadStatus()

    /**
     * Insertion-ordered and duplicate-free, so adding an id already present neither repeats it nor
     * moves it.
     */
    val pendingIds: LinkedHashSet<Int> = LinkedHashSet()

    companion object {

        fun scanFile(gateway: DownloadGateway, file: File) {
            if (file.exists()) gateway.storage.scanMediaFiles(file.path)
        }

        fun finishDownload(
                file: File,
                link: Pair<File, File>?,
                afterAction: Content.ActionAfter,
                gateway: DownloadGateway
        ) {
            val listener = DownloadEventListener(file, link, afterAction, gateway)
            // Every listener already registered is removed before the new one is added, so earlier
            // listeners stop receiving Fetch events.
            gateway.downloader.getListenerSet().forEach(gateway.downloader::removeListener)
            gateway.downloader.addListener(listener)
        }

        fun createFile(
                gateway: DownloadGateway,
                name: String,
                extension: String
        ): File {
            // Runs of non-word characters and underscores become one hyphen, then the result is
            // cut to 40 characters; for example "My video: part 1" with status id 7 and extension
            // "mp4" gives "My-video-part-1_7.mp4".
            val fileName = name
                .replace("[\\W_]+".toRegex(), "-")
                .take(40)
            val dir = gateway.storage.getDownloadPath().let(::File)
            // mkdir creates only the last directory level, so the parent of the download path must
            // already exist.
            if (!dir.exists()) dir.mkdir()
            return File(dir, "${fileName}_${gateway.status.id}.${extension}")
        }
    }

    init {
        IdleListener()
    }

    /**
     * Cold flow: AddDownloadCoroutine does its work only when a collector starts the flow, and
     * again for each new collector.
     */
    fun addDownload(request: DownloadData): Flow<String> = flow { AddDownloadCoroutine(this@DownloadGateway, request).invoke(this) }

    fun addFile(
            file: File,
            url: String,
            isMerge: Boolean
    ) {
        val request = Request(url, file.path).apply {
            priority = Priority.NORMAL
            // Fetch holds this request until a Wi-Fi connection is available.
            networkType = NetworkType.WIFI_ONLY
        }
        val progressListener = ProgressListener(
                isMerge = isMerge,
                gateway = this
        )
        val errorListener = ErrorListener(
                gateway = this
        )
        downloader.enqueue(request, progressListener, errorListener)
    }

    fun setStatus(status: DownloadStatus) {
        this.status.status = status
        // A copy is emitted so that later changes to status do not alter a value collectors
        // already received. Started in the caller's thread, so statuses keep the order they
        // were set in.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { statusFlow.emit(this@DownloadGateway.status.copy()) }
    }

    data class DownloadData(
            val id: Long,
            val urls: Pair<String, String>,
            val name: String,
            val extension: String,
            val actionAfter: Content.ActionAfter,
    )

    class IdleListener : AbstractFetchListener()
}
