/*
 * Shows a stored paused download on MainActivity's files tab and resumes it from the row's menu.
 * Before the activity is built, the test turns on the new-files feature in the preferences
 * DataStore, serves the video from a local server and inserts a PAUSED row, so the list has an
 * entry when the tab opens. It then rebinds the row's view holder to check the progress bar and
 * opens the menu through the page's child fragments. Finally it clicks resume and waits for the
 * file and the row's status to change. tearDown destroys the activity, stops the server and Koin,
 * and clears the WorkManager delegate.
 */
package files

import android.app.AppOpsManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.download.list.DownloadLinearViewObject
import app.download.store.DownloadEntity
import com.google.android.material.progressindicator.CircularProgressIndicator
import multitype.AdapterDelegate
import multitype.BaseViewHolder
import app.files.menu2.DownloadsMenuFragment
import app.storage.Storage
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import download.DownloadStatus
import feature.FeatureFlag
import feature.HasFeatureUseCase
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import net.galvivik.helper.main.MainActivity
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
import testing.setStorageAccess

/** The files tab's downloads page and its item menu, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class DownloadsPageTest {

    /**
     * The pattern repeats every 251 bytes. The array's length is also how the downloaded file is
     * found in the folder below.
     */
    private val video = ByteArray(100_000) { (it % 251).toByte() }
    private var controller: ActivityController<MainActivity>? = null
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        controller?.destroy()
        server?.stop(0)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Starts a server on a free port with only /video.mp4 and returns its url; the server is kept
     * in the field so tearDown can stop it.
     */
    private fun serveVideo(): String {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/video.mp4") { exchange ->
                exchange.sendResponseHeaders(200, video.size.toLong())
                exchange.responseBody.write(video)
                exchange.close()
            }
            start()
        }
        return "http://127.0.0.1:${server!!.address.port}/video.mp4"
    }

    @Test
    fun aPausedDownloadShowsInTheListAndItsMenuResumesIt() {
        // The storage app op is set to MODE_IGNORED before the activity starts; the page is still
        // expected to list the stored row.
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val koin = GlobalContext.get()
        runBlocking {
            // The stored feature set must hold NEW_FILES's key before MainActivity reads it; the
            // presenter's hasNewFiles is awaited below.
            koin.get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.NEW_FILES.key) }
        }
        val url = serveVideo()
        val dao = koin.get<Database>().downloadDao()
        val path = File(koin.get<Storage>().getDownloadPath(), "Clip.mp4").path
        runBlocking {
            // The row is stored as PAUSED, which the list shows as Paused and the menu offers to
            // resume.
            dao.insertAll(arrayListOf(DownloadEntity(DownloadStatus.PAUSED, 0, -1, -1, url, "", "example", "Clip", "mp4", Content.ActionAfter.NONE, path)))
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        // The files tab is opened only after the presenter reports the feature as on.
        waitUntil { activity.presenter.hasNewFiles }
        activity.openTab(R.id.navigation_files)
        // The list and its first holder exist only after the tab's fragments are created and the
        // rows are loaded, so the test waits for both.
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_downloads)?.findViewHolderForAdapterPosition(0) != null }
        val rows = activity.findViewById<RecyclerView>(R.id.rv_downloads)!!
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Clip", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Paused", row.findViewById<TextView>(R.id.tv_description)!!.text.toString())
        // Bound spinning and then at 40%, the row's bar shows 40.
        val holder = rows.findViewHolderForAdapterPosition(0) as BaseViewHolder.ItemViewHolder
        // The bound item is read back from the adapter and copied with new progress states, so
        // every other field of the row stays as loaded.
        val item = (holder.bindingAdapter as AdapterDelegate).items[0] as DownloadLinearViewObject
        holder.apply {
            bind(item.copy(progressState = DownloadLinearViewObject.ProgressState.Indeterminate))
            bind(item.copy(progressState = DownloadLinearViewObject.ProgressState.Determinate(40)))
        }
        assertEquals(40, row.findViewById<CircularProgressIndicator>(R.id.pb_download)!!.progress)

        // The row's menu offers to resume the paused download; resuming downloads the file.
        row.findViewById<View>(R.id.iv_menu)!!.performClick()
        // The downloads page is found by its class name among the files fragment's children, and
        // the menu is opened as the page's own child.
        val page = activity.supportFragmentManager.findFragmentByTag("files_tag")!!.childFragmentManager.fragments.first { it.javaClass.name == "downloads.ui.DownloadsFragment" }
        waitUntil { page.childFragmentManager.fragments.any { it is DownloadsMenuFragment } }
        val menu = page.childFragmentManager.fragments.first { it is DownloadsMenuFragment } as DownloadsMenuFragment
        val resume = menu.requireView().findViewById<TextView>(R.id.tv_pause)!!
        assertEquals("Resume", resume.text.toString())
        resume.performClick()
        // The finished row leaves the list (and, as the file is not in the media store here, the table).
        val folder = File(koin.get<Storage>().getDownloadPath())
        // The downloaded file's name is not checked. The file is found in the folder by its
        // length, then compared byte for byte.
        waitUntil { folder.listFiles().orEmpty().any { it.length() == video.size.toLong() } }
        assertArrayEquals(video, folder.listFiles()!!.first { it.length() == video.size.toLong() }.readBytes())
        // The test ends once no row is still PAUSED, whether the finished row has stayed in the
        // table or been removed.
        waitUntil { runBlocking { dao.getAll().first() }.none { it.status == DownloadStatus.PAUSED } }
    }
}
