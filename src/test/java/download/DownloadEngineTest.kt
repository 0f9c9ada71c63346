/*
 * Checks the download path from the enqueue command through the worker to the database rows and
 * files, against a local HTTP server. setUp starts the server on a free port and loads a Koin
 * module whose NotificationIntents return empty intents. Each test queues requests, then polls the
 * download DAO until every row has ended. tearDown stops the server and Koin and clears the
 * WorkManager delegate, so each test starts from a fresh graph and a fresh server.
 */
package download

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.download.enqueue
import app.download.store.DownloadEntity
import app.storage.Storage
import com.sun.net.httpserver.HttpServer
import downloads.DownloadRequest
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import notification.inject.NotificationIntents
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Downloads queued through the download command, run by the worker under the manifest's App. */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {

    /**
     * 200,000 bytes in a pattern that repeats every 251 bytes, so a file that is cut short,
     * shifted or padded fails the byte-for-byte comparison.
     */
    private val video = ByteArray(200_000) { (it % 251).toByte() }
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; the real port is read back into base below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val found = exchange.requestURI.path == "/video.mp4"
                // A length of -1 sends no body, so any path other than /video.mp4 answers 404 with
                // nothing to download.
                exchange.sendResponseHeaders(if (found) 200 else 404, if (found) video.size.toLong() else -1)
                if (found) exchange.responseBody.write(video)
                exchange.close()
            }
            start()
        }
        base = "http://127.0.0.1:${server.address.port}"
        // The notifications' intents come from the image viewer's AppIntents, not built here yet.
        loadKoinModules(module {
            // Every member returns an empty Intent, which is enough for the download notifications
            // to be built in the test.
            single<NotificationIntents> {
                object : NotificationIntents {
                    override fun createHomeIntent() = Intent()
                    override fun createUrlIntent(url: String) = Intent()
                    override fun createSettingsIntent() = Intent()
                    override fun createShareIntent() = Intent()
                    override fun createDeepLinkIntent(params: Map<String, String>) = Intent()
                }
            }
        })
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun request(title: String, path: String) =
        DownloadRequest(title, "example", "mp4", base + path, "", Content.ActionAfter.NONE)

    /** Queues the requests as the quality dialog does and waits until every row has ended. */
    private fun download(vararg requests: DownloadRequest): List<DownloadEntity> {
        // Each request becomes one row, and the loop below compares the number of rows against the
        // number of requests.
        RuntimeEnvironment.getApplication().enqueue("command_add", list = arrayListOf(*requests))
        val dao = GlobalContext.get().get<Database>().downloadDao()
        val end = System.currentTimeMillis() + 15_000
        var rows = emptyList<DownloadEntity>()
        while (System.currentTimeMillis() < end) {
            // Drains whatever is queued on the main looper, because this polling thread is the
            // test thread and nothing else runs that queue.
            shadowOf(Looper.getMainLooper()).idle()
            rows = runBlocking { dao.getAll().first() }
            // Stops once there is one row per request and each is SUCCESS or ERROR. After 15
            // seconds, the last rows read are returned as they stand and the test's assertions
            // judge them.
            if (rows.size == requests.size && rows.all { it.status == DownloadStatus.SUCCESS || it.status == DownloadStatus.ERROR }) break
            Thread.sleep(20)
        }
        // Sorted by rowId, so callers can index the rows in a fixed order.
        return rows.sortedBy { it.rowId }
    }

    @Test
    fun queuedDownloadIsWrittenToTheDownloadFolderAndMarkedSuccess() {
        val row = download(request("My Clip!", "/video.mp4")).single()
        assertEquals(DownloadStatus.SUCCESS, row.status)
        val folder = GlobalContext.get().get<Storage>().getDownloadPath()
        // The space and the '!' in the title each become '-' and the row id is appended; for
        // example, row 1 gives My-Clip-_1.mp4 in the download folder.
        assertEquals(File(folder, "My-Clip-_${row.rowId}.mp4").path, row.filePath)
        assertArrayEquals(video, File(row.filePath).readBytes())
        // totalSize must equal the length the server sent in its response headers.
        assertEquals(video.size.toLong(), row.totalSize)
    }

    @Test
    fun missingFileMarksTheRowError() {
        // The server answers this path with 404, so the single row ends in ERROR.
        assertEquals(DownloadStatus.ERROR, download(request("Gone", "/gone.mp4")).single().status)
    }

    @Test
    fun aDownloadStartedAfterTheWorkerReturnedIsShownInProgress() {
        download(request("Gone", "/gone.mp4"))
        // Sends a Tagged event straight to the gateway's listener after the worker has finished.
        // The listener must already be set by the earlier download, or the !! throws.
        GlobalContext.get().get<DownloadsManager>().gateway.listener!!(DownloadsManager.DownloadEvent.Tagged("Clip.mp4"))
        // Reads the notification posted under id 2355 and expects its title to be the tagged file
        // name.
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(2355)
        assertEquals("Clip.mp4", shown?.extras?.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun sameTitlesQueuedTogetherGetTheirOwnFiles() {
        // Two requests with the same title must end in different file paths, each holding the
        // whole video.
        val rows = download(request("Clip", "/video.mp4"), request("Clip", "/video.mp4"))
        assertEquals(listOf(DownloadStatus.SUCCESS, DownloadStatus.SUCCESS), rows.map { it.status })
        assertNotEquals(rows[0].filePath, rows[1].filePath)
        rows.forEach { assertArrayEquals(video, File(it.filePath).readBytes()) }
    }
}
