package downloads

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.download.store.DownloadEntity
import app.storage.Storage
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import download.DownloadStatus
import downloads.menu.DownloadsMenuFragment
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testing.waitUntil

/**
 * The old files screen's download menu (downloads.menu), opened as its media tabs open it, for a
 * stored row, under the manifest's App graph: its pause button runs signin/DialogActionClickListener.
 */
@RunWith(RobolectricTestRunner::class)
class OldDownloadsMenuTest {

    private val video = ByteArray(60_000) { (it % 197).toByte() }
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

    private fun openMenu(status: DownloadStatus): DownloadsMenuFragment {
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
        runBlocking {
            GlobalContext.get().get<Database>().downloadDao()
                .insertAll(arrayListOf(DownloadEntity(status, 0, -1, -1, url, "", "example", "Clip", "mp4", Content.ActionAfter.NONE, path)))
        }
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller!!.get().apply { setTheme(R.style.AppTheme) }
        controller!!.setup()
        val menu = DownloadsMenuFragment().apply {
            arguments = bundleOf("argument_id" to rows().single().rowId, "argument_status" to status.code)
        }
        menu.show(activity.supportFragmentManager, null)
        waitUntil { menu.view != null }
        return menu
    }

    @Test
    fun aFailedDownloadIsRetriedAndTheMenuCloses() {
        val menu = openMenu(DownloadStatus.ERROR)
        val action = menu.requireView().findViewById<TextView>(R.id.tv_pause)!!
        assertEquals("Retry", action.text.toString())
        action.performClick()
        waitUntil { rows().singleOrNull()?.status == DownloadStatus.SUCCESS }
        assertArrayEquals(video, File(rows().single().filePath).readBytes())
        waitUntil { menu.dialog == null || menu.isRemoving }
    }

    @Test
    fun aPausedDownloadIsRemovedFromItsMenu() {
        val menu = openMenu(DownloadStatus.PAUSED)
        assertEquals("Resume", menu.requireView().findViewById<TextView>(R.id.tv_pause)!!.text.toString())
        menu.requireView().findViewById<TextView>(R.id.tv_remove)!!.performClick()
        waitUntil { rows().isEmpty() }
        waitUntil { menu.dialog == null || menu.isRemoving }
    }
}
