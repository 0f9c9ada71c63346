package net.galvivik.helper.lib.downloads.service

import app.download.ErrorListener
import app.download.ProgressListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import model.DownloadStatus
import net.galvivik.helper.lib.content.entities.Content
import app.storage.Storage

/**
 * Holds the state of the current download and connects the engine callbacks to the status flow and
 * the event listener.
 */
class DownloadGateway(
        val engine: mc.d_2,
        val storage: Storage,
) {

    /**
     * -1 means no id or progress has been recorded yet.
     */
    var lastId = -1

    var lastProgress = -1

    val statusFlow = MutableSharedFlow<DownloadsManager.DownloadState>()

    var listener: ((DownloadsManager.DownloadEvent) -> Unit)? = null

    var job: Job? = null

    var scope = CoroutineScope(Dispatchers.Default)

    var status = DownloadsManager.DownloadState()

    /**
     * LinkedHashSet keeps insertion order and drops duplicate ids.
     */
    val ids: LinkedHashSet<Int> = LinkedHashSet()

    companion object {

        fun deleteFile(gateway: DownloadGateway, file: File) {
            // Only an existing file is passed to the media scan, by its path.
            if (file.exists()) gateway.storage.scanMediaFiles(file.path)
        }

        fun complete(
                file: File,
                link: Pair<String, String>,
                afterAction: Content.ActionAfter,
                gateway: DownloadGateway
        ) {
            val listener = DownloadEventListener(file, link, afterAction, gateway)
            // Each value returned by k() is passed to l() before the new listener is registered
            // with p().
            gateway.engine.k().forEach(gateway.engine::l)
            gateway.engine.p(listener)
        }

        fun fileFor(
                gateway: DownloadGateway,
                name: String,
                extension: String
        ): File {
            // Runs of non-word characters and underscores become one dash, then the name is cut to
            // 40 characters; "My Clip!" gives "My-Clip-".
            val fileName = name
                .replace("[\\W_]+".toRegex(), "-")
                .take(40)
            val dir = gateway.storage.getDownloadPath().let(::File)
            // mkdir makes only the last directory level, so the parent of the download path must
            // already exist.
            if (!dir.exists()) dir.mkdir()
            // The current status id is appended so two downloads with the same name get different
            // files.
            return File(dir, "${fileName}_${gateway.status.id}.${extension}")
        }
    }

    init {
        IdleListener()
    }

    fun download(
            file: File,
            url: String,
            overwrite: Boolean
    ) {
        val request = mc.p_2(url, file.path).apply {
            d = 1
            e = 2
        }
        val progressListener = ProgressListener(
                overwrite = overwrite,
                gateway = this
        )
        val errorListener = ErrorListener(
                gateway = this
        )
        engine.o(request, progressListener, errorListener)
    }

    fun sendStatus(status: DownloadStatus) {
        this.status.lastValue = status
        // A copy is emitted so that later changes to status do not alter a value collectors
        // already received.
        scope.launch { statusFlow.emit(this@DownloadGateway.status.copy()) }
    }

    data class DownloadData(
            val id: Long,
            val urls: Pair<String, String>,
            val name: String,
            val extension: String,
            val actionAfter: Content.ActionAfter,
    )

    class IdleListener : mc.a_2()
}
