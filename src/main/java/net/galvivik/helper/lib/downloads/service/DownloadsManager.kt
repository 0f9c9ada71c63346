package net.galvivik.helper.lib.downloads.service

import androidx.datastore.preferences.protobuf.g
import androidx.datastore.preferences.protobuf.k
import b8.h_2
import app.download.DbSubscribeLambda
import app.download.GetEntityFlowCoroutine
import app.download.MappedEntityFlow
import app.download.RemoveEntityCoroutine
import app.download.RemoveEntityFlowCoroutine
import app.download.RemoveFlowCoroutine
import app.download.ResumeCoroutine
import app.download.ResumeGetEntityCoroutine
import app.download.SubscribeToDbCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import model.DownloadState
import net.galvivik.helper.lib.downloads.database.Database
import tracking.Analytics
import utils.AppUtils

class DownloadsManager(
    private val database: Database,
    val dataSource: DownloadGateway,
    private val analytics: Analytics
) {

    init {
        // Both pipelines run on this scope on the IO dispatcher; nothing shown ever cancels it.
        val coroutineScope = CoroutineScope(h_2.b() + Dispatchers.IO)
        MappedEntityFlow(database.downloadsDao().getAll().g())
            .k(SubscribeToDbCoroutine(null))
            .g()
            .k(DbSubscribeLambda(this, null))
            .flowOn(Dispatchers.IO).launchIn(coroutineScope)

        // Each progress update is written to the database and then checked against the previous
        // one for analytics.
        dataSource.statusFlow
            .k { downloadStatus ->
                flow {
                    // The row is written before the status is emitted, so the lookup by id further
                    // down reads the stored values.
                    database.downloadsDao().updateStatus(
                        id = downloadStatus.id, downloadStatus = downloadStatus.status,
                        downloadedSize = downloadStatus.downloadedSize, totalSize = downloadStatus.totalSize,
                        remainingTime = downloadStatus.remainingTime
                    )
                    emit(downloadStatus)
                }
            }
            .distinctBy(SameStatusCheck)
            .k { status ->
                flow {
                    // Statuses without an analytics event map to an empty name and are not reported
                    @Suppress("NON_EXHAUSTIVE_WHEN")
                    val event = when (status.status) {
                        // Only these four states produce an event; every other state is written to
                        // the database but never reported.
                        DownloadState.ERROR -> "app_download_error"
                        DownloadState.IN_QUEUE -> "app_download_start"
                        DownloadState.PAUSED -> "app_download_paused"
                        DownloadState.ENDED -> "app_download_finish"
                        else -> ""
                    }
                    if (event.isNotEmpty()) {
                        // A download whose row is gone by now is not reported, because getById
                        // returning null skips the block.
                        database.downloadsDao().getById(status.id)?.run {
                            analytics.logEvent(event, mapOf<String, Any?>(
                                "domain" to AppUtils.getDomain(url),
                                "file_size" to status.totalSize,
                                "file_format" to (fileFormat),
                                "action_after" to actionAfter,
                            ))
                        }
                    }
                    // Unit is emitted for every status, reported or not, so the collector keeps
                    // running.
                    emit(Unit)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(coroutineScope)
    }


    fun observeStatus(id: Long) =
        flow(PauseCoroutine(dataSource, id, null))
    fun observeSize(id: Long) =
        flow(GetEntityFlowCoroutine(this, id, null))
            .k(RemoveEntityCoroutine(this, id, null))
            .k(RemoveFlowCoroutine(flow(RemoveEntityFlowCoroutine(this, id, null)), null))
    fun observeCompletion(id: Long) =
        flow(ResumeGetEntityCoroutine(this, id, null))
            .k(ResumeCoroutine(this, null))

    /**
     * Every field defaults to -1, and status defaults to RUNNING, which is never reported.
     */
    data class DownloadStatus(
        var id: Long = -1,
        var status: DownloadState = DownloadState.RUNNING,
        var downloadedSize: Long = -1,
        var totalSize: Long = -1,
        var remainingTime: Long = -1
    )

    sealed class DownloadEvent {
        class Named(val name: String): DownloadEvent()

        class Tagged(val name: String): DownloadEvent()

        class NamedCounted(val name: String, val count: Int): DownloadEvent()

        object Idle : DownloadEvent()
    }

    private companion object {
        val history = mutableListOf<Any>()
    }
}
