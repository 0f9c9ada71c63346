/*
 * Shows ChooserFragment on a bare AppCompatActivity for three contents whose single variants point
 * at an in-process HttpServer, then drives its list and download button. The button label follows
 * the checked files. With two checked, the button downloads them into the download table; with one
 * checked, it opens a QualityDialog for that content instead and adds no rows.
 */
package downloads

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.chooser.ChooserFragment
import app.download.store.DownloadEntity
import app.download.ui.QualityDialog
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

/** The chooser of several found files, opened on its own, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class ChooserTest {

    /**
     * Each file has its own size and fill byte, so a download written from the wrong file is
     * caught.
     */
    private val files = mapOf("/a.mp4" to ByteArray(50_000) { 1 }, "/b.mp4" to ByteArray(60_000) { 2 }, "/c.mp4" to ByteArray(70_000) { 3 })
    /**
     * Both are built in open() and left null otherwise, hence the null-safe calls in tearDown.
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

    private fun open(): Pair<AppCompatActivity, ChooserFragment> {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = files.getValue(exchange.requestURI.path)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
        val base = "http://127.0.0.1:${server!!.address.port}"
        // Titles are the paths without the slash and extension: a, b and c, each with one 720p mp4
        // variant.
        val contents = files.keys.map { path ->
            Content(path.removePrefix("/").removeSuffix(".mp4"), "example", "", listOf(Content.Variant(Content.ActionAfter.NONE, "mp4", "720p", base + path)))
        }
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the instance before setup() runs onCreate, so the views inflate with
        // AppTheme.
        val activity = controller!!.get().apply { setTheme(R.style.AppTheme) }
        controller!!.setup()
        val chooser = ChooserFragment().apply { arguments = bundleOf("argument_download_contents" to ArrayList(contents)) }
        chooser.show(activity.supportFragmentManager, null)
        // Files sit at even adapter positions, so position 4 is the third file; waiting for its
        // holder means all three rows are bound.
        waitUntil { chooser.view?.findViewById<RecyclerView>(R.id.rv_downloads)?.findViewHolderForAdapterPosition(4) != null }
        return activity to chooser
    }

    private fun rows(): List<DownloadEntity> =
        runBlocking { GlobalContext.get().get<Database>().downloadDao().getAll().first() }

    /**
     * Maps a file index to adapter position index * 2; for example, file 1 is position 2.
     */
    private fun row(chooser: ChooserFragment, index: Int) =
        chooser.requireView().findViewById<RecyclerView>(R.id.rv_downloads)!!.findViewHolderForAdapterPosition(index * 2)!!.itemView

    @Test
    fun theCheckedFilesDownloadTogether() {
        val (_, chooser) = open()
        val button = chooser.requireView().findViewById<Button>(R.id.btn_download)!!
        assertEquals("Download all files", button.text.toString())

        // Unchecking the second file leaves two to download.
        row(chooser, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Three files minus the unchecked b leaves two, so the label changes from all files to a
        // count.
        assertEquals("Download 2 files", button.text.toString())
        button.performClick()
        waitUntil { rows().size == 2 && rows().all { it.status == DownloadStatus.SUCCESS } }
        assertEquals(listOf("a", "c"), rows().sortedBy { it.rowId }.map { it.name })
        // Each stored file must hold the bytes served under its own name.
        rows().forEach { assertArrayEquals(files.getValue("/" + it.name + ".mp4"), File(it.filePath).readBytes()) }
    }

    @Test
    fun aSingleCheckedFileOpensItsQualities() {
        val (activity, chooser) = open()
        // Unchecking a and then c leaves only b checked; the looper is idled after each click so
        // the adapter and button update.
        row(chooser, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row(chooser, 2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        chooser.requireView().findViewById<Button>(R.id.btn_download)!!.performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is QualityDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is QualityDialog } as QualityDialog
        assertEquals("b", dialog.presenter.content.title)
        // Opening the quality dialog creates no download row.
        assertTrue(rows().isEmpty())
    }
}
