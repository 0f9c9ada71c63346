/*
 * Opens a download item menu in a bare AppCompatActivity for one stored row and checks its buttons
 * against the database. openMenu starts a local server for the clip, inserts a row in the given
 * status, builds the themed activity and shows the fragment made for that row's id. The two shared
 * checks click the action or remove button, then poll the DAO. The app.files.menu2 fragment and
 * the older downloads.menu fragment both go through the same checks. tearDown destroys the
 * activity, stops the server and Koin, and clears the WorkManager delegate.
 */
package downloads

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.work.impl.WorkManagerImpl
import app.download.store.DownloadEntity
import app.files.menu2.DownloadsMenuFragment
import app.storage.Storage
import com.example.savefromNew.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.waitUntil

/** The menu of one download, opened on its own for a stored row, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class DownloadsMenuTest {

    /**
     * 80,000 bytes repeating every 199 bytes, compared byte for byte with the file the retry
     * writes.
     */
    private val video = ByteArray(80_000) { (it % 199).toByte() }
    /**
     * Both this field and the server are nullable and set only in openMenu, so tearDown's ?. calls
     * do nothing if a test failed before that point.
     */
    private var controller: ActivityController<AppCompatActivity>? = null
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        controller?.destroy()
        server?.stop(0)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun rows(): List<DownloadEntity> =
        runBlocking { GlobalContext.get().get<Database>().downloadDao().getAll().first() }

    /** Stores a row in [status] for a served file and opens [menu], made for that row's id, on an activity. */
    private fun <T : BottomSheetDialogFragment> openMenu(status: DownloadStatus, menu: (Long) -> T): T {
        // Only /clip.mp4 has a handler; port 0 gives a free port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/clip.mp4") { exchange ->
                exchange.sendResponseHeaders(200, video.size.toLong())
                exchange.responseBody.write(video)
                exchange.close()
            }
            start()
        }
        val url = "http://127.0.0.1:${server!!.address.port}/clip.mp4"
        val path = File(GlobalContext.get().get<Storage>().getDownloadPath(), "Clip.mp4").path
        // The row is stored directly, with the served url and a path in the download folder, so
        // the menu works on an existing entry without any download having run.
        runBlocking {
            GlobalContext.get().get<Database>().downloadDao()
                .insertAll(arrayListOf(DownloadEntity(status, 0, -1, -1, url, "", "example", "Clip", "mp4", Content.ActionAfter.NONE, path)))
        }
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup creates the activity, so the sheet's views inflate with
        // the app's theme.
        val activity = controller!!.get().apply { setTheme(R.style.AppTheme) }
        controller!!.setup()
        // The row id is read back from the table because it is assigned on insert. Waiting for the
        // view lets callers look up buttons right away.
        return menu(rows().single().rowId).also {
            it.show(activity.supportFragmentManager, null)
            waitUntil { it.view != null }
        }
    }

    private fun openMenu(status: DownloadStatus) = openMenu(status) { DownloadsMenuFragment.newInstance(it, status) }

    /** The old files screen's menu (downloads.menu), as its media tabs open it: its pause button runs signin/DialogActionClickListener. */
    private fun openOldMenu(status: DownloadStatus) = openMenu(status) {
        // The older fragment takes the row id and the status code through arguments under these
        // keys, rather than through a factory.
        downloads.menu.DownloadsMenuFragment().apply { arguments = bundleOf("argument_id" to it, "argument_status" to status.code) }
    }

    /** The menu's action button retries a failed download, which then completes. */
    private fun retriesFromItsActionButton(menu: BottomSheetDialogFragment) {
        val action = menu.requireView().findViewById<TextView>(R.id.tv_pause)!!
        // For an ERROR row, the action button must read Retry.
        assertEquals("Retry", action.text.toString())
        action.performClick()
        // Polls until the single row is SUCCESS; the written file must then match the served bytes
        // exactly.
        waitUntil { rows().singleOrNull()?.status == DownloadStatus.SUCCESS }
        assertArrayEquals(video, File(rows().single().filePath).readBytes())
    }

    /** The menu offers to resume a paused download, and its remove button removes the row. */
    private fun removesFromItsRemoveButton(menu: BottomSheetDialogFragment) {
        assertEquals("Resume", menu.requireView().findViewById<TextView>(R.id.tv_pause)!!.text.toString())
        menu.requireView().findViewById<TextView>(R.id.tv_remove)!!.performClick()
        // Success here means the table is left with no rows at all.
        waitUntil { rows().isEmpty() }
    }

    @Test
    fun aFailedDownloadIsRetriedFromItsMenu() {
        retriesFromItsActionButton(openMenu(DownloadStatus.ERROR))
    }

    @Test
    fun aPausedDownloadIsRemovedFromItsMenuAndItCloses() {
        val menu = openMenu(DownloadStatus.PAUSED)
        removesFromItsRemoveButton(menu)
        // The menu counts as closed once its dialog is gone or the fragment is being removed.
        waitUntil { menu.dialog == null || menu.isRemoving }
    }

    @Test
    fun theOldMenuRetriesAFailedDownloadAndCloses() {
        val menu = openOldMenu(DownloadStatus.ERROR)
        retriesFromItsActionButton(menu)
        waitUntil { menu.dialog == null || menu.isRemoving }
    }

    @Test
    fun theOldMenuRemovesAPausedDownloadAndCloses() {
        val menu = openOldMenu(DownloadStatus.PAUSED)
        removesFromItsRemoveButton(menu)
        waitUntil { menu.dialog == null || menu.isRemoving }
    }
}
