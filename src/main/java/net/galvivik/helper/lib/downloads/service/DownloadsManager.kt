/*
 * Keeps stored download rows in step with a download gateway and reports status changes to
 * analytics. Construction starts two pipelines on a shared IO scope. The first feeds each distinct
 * list of stored downloads through the subscription and start steps. The second writes every
 * gateway status into the database and then logs an event when a download's status changes. The
 * public methods return cold flows for one id.
 */
package net.galvivik.helper.lib.downloads.service

import analytics.Analytics
import app.download.DbSubscribeLambda
import app.download.MappedEntityFlow
import app.download.addEntries
import app.download.getEntityFlow
import app.download.removeEntity
import app.download.removeEntityFlow
import app.download.removeFlow
import app.download.resume
import app.download.resumeGetEntity
import app.download.subscribeToDb
import download.DownloadStatus as DownloadState
import downloads.DownloadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import net.galvivik.helper.lib.downloads.database.Database

@OptIn(ExperimentalCoroutinesApi::class)
class DownloadsManager(
    val database: Database,
    val gateway: DownloadGateway,
    val analytics: Analytics
) {

    init {
        // Both pipelines run on this scope on the IO dispatcher; nothing shown ever cancels it.
        // One download is started at a time: each start flow runs to its end before the next
        // list is looked at.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The row list is deduplicated both before and after the subscription step, so equal
        // consecutive results do not reach the start step again.
        MappedEntityFlow(database.downloadDao().getAll().distinctUntilChanged())
            .flatMapConcat(::subscribeToDb)
            .distinctUntilChanged()
            .flatMapConcat(DbSubscribeLambda(this)::invoke)
            .flowOn(Dispatchers.IO).launchIn(coroutineScope)

        // Every gateway emission is written to the database before any deduplication, so progress
        // columns update even while the status stays the same; only the analytics stage is
        // filtered.
        gateway.statusFlow
            .flatMapConcat { downloadStatus ->
                flow {
                    database.downloadDao().updateProgress(
                        id = downloadStatus.id, status = downloadStatus.status,
                        downloadedSize = downloadStatus.downloadedSize, totalSize = downloadStatus.totalSize,
                        remainingTime = downloadStatus.remainingTime
                    )
                    // The status is emitted only after its row is updated, so the analytics lookup
                    // below reads the stored progress for that status.
                    emit(downloadStatus)
                }
            }
            .distinctUntilChanged(SameStatusCheck)
            .flatMapConcat { status ->
                flow {
                    // Statuses without an analytics event map to an empty name and are not reported
                    val event = when (status.status) {
                        DownloadState.ERROR -> "app_download_error"
                        DownloadState.PREPARING -> "app_download_start"
                        DownloadState.PAUSED -> "app_download_paused"
                        DownloadState.SUCCESS -> "app_download_finish"
                        else -> ""
                    }
                    // For id 7, the gateway sequence RUNNING, RUNNING, PAUSED reaches here as
                    // RUNNING then PAUSED, and only app_download_paused is logged.
                    if (event.isNotEmpty()) {
                        // A status whose id has no stored row is dropped without an event; domain,
                        // extension and actionAfter come from the row, while file size comes from
                        // the status.
                        database.downloadDao().getById(status.id)?.run {
                            analytics.logEvent(event, mapOf<String, Any>(
                                "domain" to domain,
                                "file_size" to status.totalSize,
                                "file_format" to extension,
                                "action_after" to actionAfter,
                            ))
                        }
                    }
                    emit(Unit)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(coroutineScope)
    }


    /**
     * Nothing is added until the returned flow is collected, and each collection runs addEntries
     * again.
     */
    fun addEntries(entries: List<DownloadRequest>): Flow<Unit> =
        flow { addEntries(entries, this@DownloadsManager) }

    fun observeStatus(id: Long) =
        flow { PauseCoroutine(gateway, id).invoke(this) }
    /**
     * flatMapConcat finishes each value's inner flow before taking the next, so the removal stages
     * for this id run strictly in sequence.
     */
    fun observeSize(id: Long) =
        flow { getEntityFlow(this@DownloadsManager, id) }
            .flatMapConcat { removeEntity(it, this, id) }
            .flatMapConcat { removeFlow(flow { removeEntityFlow(this@DownloadsManager, id) }) }
    fun observeCompletion(id: Long) =
        flow { resumeGetEntity(this@DownloadsManager, id) }
            .flatMapConcat { resume(it, this) }

    /**
     * All fields are mutable, and the sizes and time default to -1; data-class equality compares
     * all five fields, whereas the analytics stage uses SameStatusCheck.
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

    companion object {
        private val history = mutableListOf<Any>()

        // Paths of rows being removed; a new entry with the same path takes it off.
        val removedPaths = mutableSetOf<String>()
    }
}
