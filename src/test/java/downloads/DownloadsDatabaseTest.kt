/*
 * Starts its own Koin graph with just the download database module and the badge use case, so the
 * download table can be filled directly and the badge map read from its flow. Each test inserts
 * rows, reads the first map emitted within ten seconds, and compares it per MediaType. One test
 * removes rows by file path through DeleteSuccessDownloadUseCase.
 */
package downloads

import android.app.Application
import app.di.download.DownloadDatabaseModule
import app.download.store.DownloadEntity
import app.downloads.DeleteSuccessDownloadUseCase
import app.helper.ScanResult
import app.usecases.SubscribeBadgesStatesUseCase
import download.DownloadStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.model.MediaType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsDatabaseTest {

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            DownloadDatabaseModule.module,
            // as the app module binds the badge use case
            module { factory { SubscribeBadgesStatesUseCase(database = get()) } },
        )
    }.koin

    private val dao = koin.get<Database>().downloadDao()
    private val badges = koin.get<SubscribeBadgesStatesUseCase>()

    @After
    fun tearDown() {
        // The database is closed while the graph still holds it, and then the graph is stopped for
        // the next test.
        koin.get<Database>().close()
        stopKoin()
    }

    /**
     * Only status, extension and file path vary; the path defaults to /d/x plus the extension.
     */
    private fun row(status: DownloadStatus, extension: String, path: String = "/d/x.$extension") =
        DownloadEntity(status, 0, 0, 0, "u", "", "d", "x", extension, Content.ActionAfter.NONE, path)

    /**
     * Throws a timeout exception if no map is emitted within ten seconds.
     */
    private fun states() = runBlocking { withTimeout(10_000) { badges().first() } }

    @Test
    fun badgesReportEachMediaTypeFromTheDownloadRows() = runBlocking {
        // Worked through: video has a success and a running row, so it gets Cancelled, and audio
        // has a paused and a success row, so it gets Failure. Image counts JPG and png regardless
        // of case while the failed jpg adds nothing, giving Success(2). pdf gets no key.
        dao.insertAll(
            arrayListOf(
                row(DownloadStatus.SUCCESS, "mp4"), row(DownloadStatus.RUNNING, "mp4"),
                row(DownloadStatus.PAUSED, "mp3"), row(DownloadStatus.SUCCESS, "mp3"),
                row(DownloadStatus.SUCCESS, "JPG"), row(DownloadStatus.SUCCESS, "png"),
                row(DownloadStatus.ERROR, "jpg"), row(DownloadStatus.RUNNING, "pdf"),
            )
        )
        // active outranks paused, paused outranks successes; other extensions count nowhere
        assertEquals(
            mapOf(
                MediaType.VIDEO to ScanResult.Cancelled,
                MediaType.AUDIO to ScanResult.Failure,
                MediaType.IMAGE to ScanResult.Success(2),
            ),
            states()
        )
    }

    @Test
    fun onlyFailedDownloadsShowNoBadgeUntilOneSucceeds() = runBlocking {
        dao.insertAll(arrayListOf(row(DownloadStatus.ERROR, "mp4")))
        assertEquals(ScanResult.Empty, states()[MediaType.VIDEO])

        // Marks the only row successful with 5 of 5 bytes; the next map read counts it as one.
        dao.updateProgress(dao.getAll().first().single().rowId, DownloadStatus.SUCCESS, 5, 5, 0)
        assertEquals(ScanResult.Success(1), states()[MediaType.VIDEO])
    }

    @Test
    fun deletingFilesRemovesOnlyTheirFinishedDownloads() = runBlocking {
        dao.insertAll(
            arrayListOf(
                row(DownloadStatus.SUCCESS, "mp4", "/d/a.mp4"),
                row(DownloadStatus.PAUSED, "mp4", "/d/a.mp4"),
                row(DownloadStatus.SUCCESS, "mp4", "/d/b.mp4"),
            )
        )
        // Only SUCCESS rows whose path is in the set are removed; the paused row on the same path
        // and the other path's success stay.
        DeleteSuccessDownloadUseCase(koin.get())(setOf("/d/a.mp4")).first()

        val left = dao.getAll().first().map { it.filePath to it.status }
        assertEquals(listOf("/d/a.mp4" to DownloadStatus.PAUSED, "/d/b.mp4" to DownloadStatus.SUCCESS), left)
    }
}
