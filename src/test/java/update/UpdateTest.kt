/*
 * Serves a 300,000-byte file from a JDK HttpServer on a free loopback port, answering 404 for any
 * other path, and runs the update flow against it. ConfigMapper's intent opens UpdateActivity,
 * whose button either downloads and launches an install intent or, with no active network, shows a
 * toast. FileSource.findItem's states are also collected directly. tearDown stops the server and
 * resets the static Koin context and WorkManager delegate for the next test.
 */
package update

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.work.impl.WorkManagerImpl
import app.files.data.FileSource
import app.update.download.UpdateRepositoryImpl
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import config.ConfigMapper
import download.state.DownloadState
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.galvivik.helper.feature.update.presentation.UpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The update screen that remote config opens, and its download, under the manifest's App. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    /**
     * Each byte is its index cut to 8 bits (0..127, then -128..-1, repeating), so contentEquals
     * notices bytes dropped, repeated or out of order.
     */
    private val apk = ByteArray(300_000) { it.toByte() }
    private lateinit var server: HttpServer
    private lateinit var url: String

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, read back below for the URL; backlog 0 takes
        // the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val found = exchange.requestURI.path == "/app.apk"
                // A length of -1 tells HttpServer no body follows, while the file's 300,000 sets
                // Content-Length.
                exchange.sendResponseHeaders(if (found) 200 else 404, if (found) apk.size.toLong() else -1)
                if (found) exchange.responseBody.write(apk)
                exchange.close()
            }
            start()
        }
        url = "http://127.0.0.1:${server.address.port}/app.apk"
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Collects states up to and including the first that is not Progress: Progress, Progress,
     * Complete gives all three, and an immediate Idle gives [Idle]. The 10 s timeout fails a
     * stalled flow instead of hanging.
     */
    private fun download(url: String) = runBlocking {
        withTimeout(10_000) {
            GlobalContext.get().get<FileSource>().findItem(url)
                .transformWhile { emit(it); it is DownloadState.Progress }.toList()
        }
    }

    @Test
    fun configMapperOpensTheUpdateScreenWhoseButtonDownloadsAndInstalls() {
        val intent = GlobalContext.get().get<ConfigMapper>().createIntent(url)
        assertEquals(UpdateActivity::class.java.name, intent.component?.className)
        assertEquals(url, intent.getStringExtra("extra_url"))

        val controller = Robolectric.buildActivity(UpdateActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_update)!!.visibility)

        // Connected, so the tap downloads at once.
        activity.findViewById<View>(R.id.btn_update)!!.performClick()

        var install: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Each round lets the download's other threads run, then idles the main looper and takes
        // the next started activity, for up to 10 s.
        while (install == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            install = shadowOf(activity).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The progress row is still visible once the installer starts.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_progress)!!.visibility)
        // A live AppCompat activity would be re-created by a later test's night-mode change.
        controller.pause().stop().destroy()
    }

    @Test
    fun offlineTapShowsTheConnectionErrorAndDownloadsNothing() {
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the device look offline to code that checks
        // getActiveNetworkInfo.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val intent = GlobalContext.get().get<ConfigMapper>().createIntent(url)
        val controller = Robolectric.buildActivity(UpdateActivity::class.java, intent).setup()
        controller.get().findViewById<View>(R.id.btn_update)!!.performClick()
        // Runs what the click posted so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.update_connection_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.ll_progress)!!.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun repositoryReportsProgressThenTheWrittenApk() {
        val states = download(url)
        assertTrue(states.first() is DownloadState.Progress)
        assertTrue(states.last() is DownloadState.Complete)
        val file = File(UpdateRepositoryImpl.downloadDirectory, "downloadHelper.apk")
        assertTrue(apk.contentEquals(file.readBytes()))
    }

    @Test
    fun missingApkGivesIdle() {
        // none.apk gets a 404, which the repository reports as a single Idle with no Progress.
        assertEquals(listOf(DownloadState.Idle), download(url.replace("app.apk", "none.apk")))
    }
}
