/*
 * Drives the quality dialog end to end under Robolectric. A local HTTP server serves one clip, the
 * connectivity shadow reports Wi-Fi or cellular, and the dialog is shown over a plain
 * AppCompatActivity with two variants of that clip. Each test selects or confirms a download, then
 * waits until the download table, read through the Koin graph's Database, holds exactly one
 * SUCCESS row whose file matches the served bytes. The tests call connect and serve before
 * openDialog, because the variant URLs need the server's port. tearDown stops the server, Koin and
 * the WorkManager delegate so the next test starts fresh.
 */
package downloads

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.download.store.DownloadEntity
import app.download.ui.QualityDialog
import app.storage.Storage
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import download.DownloadStatus
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.shownDialog
import testing.shows
import testing.waitUntil

/** The quality dialog, opened on its own with a link's variants, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class QualityDialogTest {

    /**
     * Payload served for both variants. The modulo pattern makes it non-uniform, so
     * assertArrayEquals catches a truncated or shifted copy.
     */
    private val video = ByteArray(120_000) { (it % 241).toByte() }
    /**
     * Held so tearDown can destroy the activity. It stays null when a test fails before
     * openDialog.
     */
    private var controller: ActivityController<AppCompatActivity>? = null
    /**
     * Set by serve. The null-safe stop in tearDown covers tests that never start it.
     */
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        // The activity is destroyed before stopKoin, so its fragments are torn down while the
        // graph they were built from still exists.
        controller?.destroy()
        server?.stop(0)
        stopKoin()
        // Clears the WorkManager delegate so a later test does not get this test's WorkManager
        // instance.
        WorkManagerImpl.setDelegate(null)
    }

    private fun serve(): String {
        // Port 0 lets the OS pick a free port, which is read back from server.address. A backlog
        // of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/clip.mp4") { exchange ->
                exchange.sendResponseHeaders(200, video.size.toLong())
                exchange.responseBody.write(video)
                exchange.close()
            }
            start()
        }
        // Returns the base URL without a path. openDialog appends /clip.mp4, so both variants hit
        // the one context registered above.
        return "http://127.0.0.1:${server!!.address.port}"
    }

    private fun connect(transport: Int) {
        // Makes the active network report the given transport, for example TRANSPORT_WIFI or
        // TRANSPORT_CELLULAR, through Robolectric's shadows of NetworkCapabilities and
        // ConnectivityManager.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun openDialog(base: String): QualityDialog {
        // The two variants differ only by quality label and share one URL, so whichever one is
        // downloaded, the saved file must equal video.
        val content = Content(
            "My Clip", "example", "",
            listOf(
                Content.Variant(Content.ActionAfter.NONE, "mp4", "360p", "$base/clip.mp4"),
                Content.Variant(Content.ActionAfter.NONE, "mp4", "720p", "$base/clip.mp4"),
            ),
        )
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the built but not yet created activity, before setup runs onCreate,
        // so the dialog's views inflate with it.
        val activity = controller!!.get().apply { setTheme(R.style.AppTheme) }
        controller!!.setup()
        val dialog = QualityDialog.newInstance(content)
        dialog.show(activity.supportFragmentManager, null)
        // Position 2 holds the second variant (rows reads 0 and 2), so waiting for it means both
        // variant rows are bound.
        waitUntil { dialog.view?.findViewById<RecyclerView>(R.id.rv_quality)?.findViewHolderForAdapterPosition(2) != null }
        return dialog
    }

    /**
     * Returns the item views at adapter positions 0 and 2, the two variant rows. The !! fails the
     * test if either is not laid out.
     */
    private fun rows(dialog: QualityDialog) = dialog.requireView().findViewById<RecyclerView>(R.id.rv_quality)!!.let { list ->
        listOf(0, 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun downloadedRows(): List<DownloadEntity> {
        // Reads one snapshot of the download table. first() takes the DAO flow's current emission
        // instead of observing it.
        val dao = GlobalContext.get().get<Database>().downloadDao()
        return runBlocking { dao.getAll().first() }
    }

    @Test
    fun choosingAQualityOnWifiDownloadsThatVariantIntoTheDownloadFolder() {
        connect(NetworkCapabilities.TRANSPORT_WIFI)
        val dialog = openDialog(serve())
        val (first, second) = rows(dialog)
        // Labels show the quality in parentheses, e.g. 360p becomes (360p).
        assertEquals("(360p)", first.findViewById<TextView>(R.id.tv_label)!!.text.toString())
        assertEquals("(720p)", second.findViewById<TextView>(R.id.tv_label)!!.text.toString())

        // Picking the second variant checks it; the download button starts it and closes the dialog.
        second.performClick()
        // The click is handled asynchronously, so the test waits for selectedIndex to reach 1 (the
        // 720p variant) before pressing download.
        waitUntil { dialog.presenter.selectedIndex == 1 }
        dialog.requireView().findViewById<View>(R.id.btn_download)!!.performClick()
        // singleOrNull also requires exactly one row, so a duplicate enqueue would keep this
        // waiting until it times out.
        waitUntil { downloadedRows().singleOrNull()?.status == DownloadStatus.SUCCESS }
        val row = downloadedRows().single()
        assertEquals("My Clip", row.name)
        // The file must be saved under Storage's download path and hold the served bytes exactly.
        assertTrue(row.filePath.startsWith(GlobalContext.get().get<Storage>().getDownloadPath()))
        assertArrayEquals(video, File(row.filePath).readBytes())
        // Dismissal may still be in flight, so either a removing dialog or a detached one counts
        // as closed.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
        // The click event's quality parameter records the chosen label, 720p, not the first
        // variant's.
        val event = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().last { it.name == "browser_download_video_click" }
        assertEquals("720p", event.params.getString("quality"))
    }

    @Test
    fun onCellularDataTheDownloadWaitsForTheWarningToBeConfirmed() {
        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        val dialog = openDialog(serve())
        // On cellular data the download click enqueues nothing yet. It shows an AlertDialog whose
        // text is the cellular-data warning string.
        dialog.requireView().findViewById<View>(R.id.btn_download)!!.performClick()
        val title = RuntimeEnvironment.getApplication().getString(R.string.quality_download_using_cellular_data)
        val warning = shownDialog<androidx.appcompat.app.AlertDialog>("the cellular warning") { it.shows(title) }
        // Checked while the warning is open: no download row exists before confirmation.
        assertTrue(downloadedRows().isEmpty())
        // No row was picked here, but both variants share the URL, so any downloaded variant must
        // match video.
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { downloadedRows().singleOrNull()?.status == DownloadStatus.SUCCESS }
        assertArrayEquals(video, File(downloadedRows().single().filePath).readBytes())
    }
}
