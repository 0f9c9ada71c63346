/*
 * Checks the old files screen's audio tab at pager position 2 and images tab at position 3 against
 * four Download files with set sizes and modification times. openTab seeds the storage, opens the
 * screen, moves the pager and waits until the page's rv_video list shows two rows. Each test then
 * reads row texts through rows and drives the sort, select mode, layout and opening. The sort is
 * changed by writing SortPresenter2's key into the Koin graph's DataStore, which the tab follows.
 */
package files

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.example.savefromNew.R
import imagegallery.ImagesGalleryFragment
import imageviewer.sorting.SortPresenter2
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.destroyActivities
import testing.tracked
import testing.emptySharedStorage
import testing.waitUntil
import ui.audio.AudioMediaFragment
import testing.setStorageAccess
import testing.openOldFilesScreen

/** The old files screen's audio and images tabs, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class OldMediaTabsTest {


    /**
     * Same order as the other screen tests: activities first, then Koin, then the WorkManager
     * delegate.
     */
    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /** A playable WAV file of [data] bytes of 8 kHz mono 16-bit silence. */
    private fun wav(data: Int): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
        .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
        .putShort(2).putShort(16).put("data".toByteArray()).putInt(data).array() + ByteArray(data)

    /** Opens the files tab on the tab at [position] once its list shows two rows. */
    private fun openTab(position: Int): Pair<FilesFragment, RecyclerView> {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        val download = File(root, "Download").apply { mkdirs() }
        // Worked sizes: wav(16000) is 16044 bytes with its 44-byte header, shown as 15.7 KB, and
        // wav(4000) is 4044 bytes, 3.9 KB. The later timestamps go to tune.wav and peak.png, so a
        // newest-first list shows them first.
        for ((name, bytes, date) in listOf(Triple("song.wav", wav(16000), 1_000_000_000_000), Triple("tune.wav", wav(4000), 1_600_000_000_000),
            Triple("lake.png", ByteArray(2048), 1_000_000_000_000), Triple("peak.png", ByteArray(10), 1_600_000_000_000))) {
            File(download, name).apply { writeBytes(bytes); setLastModified(date) }
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        // Both the audio and images pages hold their list under rv_video.
        files.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(position, false)
        waitUntil { files.childFragmentManager.findFragmentByTag("f$position")?.view != null }
        val list = files.childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById<RecyclerView>(R.id.rv_video)!!
        // Two rows, since each tab keeps only its own kind out of the four files.
        waitUntil { list.childCount == 2 }
        return files to list
    }

    /**
     * Reads the text of the view with the given id from every attached row, in screen order.
     */
    private fun RecyclerView.rows(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun theAudioTabListsSortsLaysOutSelectsAndOpensThePlayer() {
        val (files, list) = openTab(2)
        // By default the newer tune.wav comes first, though it is the smaller file.
        assertEquals(listOf("tune.wav", "song.wav"), list.rows(R.id.tv_title))
        assertEquals(listOf("3.9 KB", "15.7 KB"), list.rows(R.id.tv_description_size))
        // Writing SIZE_DESC straight into the DataStore makes the tab reorder largest first.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[SortPresenter2.sortingKey] = "SIZE_DESC" } }
        waitUntil { list.rows(R.id.tv_title) == listOf("song.wav", "tune.wav") }

        // A long press selects a row, a tap then adds the other.
        list.getChildAt(0).performLongClick()
        val toolbar = files.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // Spaces are stripped so the check does not depend on spacing in the title text.
        waitUntil { toolbar.title?.toString()?.replace(" ", "") == "Selected:1" }
        list.getChildAt(1).performClick()
        waitUntil { toolbar.title?.toString()?.replace(" ", "") == "Selected:2" }
        val page = files.childFragmentManager.findFragmentByTag("f2") as AudioMediaFragment
        // Select mode is left through the presenter before the layout toggle, so the later tap
        // opens the file instead of selecting it.
        page.presenter.disableSelectMode()

        files.presenter.handleToolbarAction(R.id.action_display_type)
        waitUntil { list.layoutManager is GridLayoutManager && list.rows(R.id.tv_title) == listOf("song.wav", "tune.wav") }
        // Out of select mode a tap opens the player.
        list.getChildAt(1).performClick()
        // The player is added to the activity's manager under the tag MediaPlayerFragment.
        waitUntil { files.requireActivity().supportFragmentManager.findFragmentByTag("MediaPlayerFragment") != null }
    }

    @Test
    fun theImagesTabListsDatesSelectsAndOpensTheViewer() {
        val (files, list) = openTab(3)
        // Newest first: peak.png before lake.png.
        assertEquals(listOf("peak.png", "lake.png"), list.rows(R.id.tv_title))
        assertEquals(listOf("13.09.2020", "09.09.2001"), list.rows(R.id.tv_description))
        files.presenter.handleToolbarAction(R.id.action_display_type)
        waitUntil { list.layoutManager is GridLayoutManager && list.childCount == 2 }

        list.getChildAt(0).performLongClick()
        val toolbar = files.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        waitUntil { toolbar.title?.toString()?.replace(" ", "") == "Selected:1" }
        (files.childFragmentManager.findFragmentByTag("f3") as ImagesGalleryFragment).presenter.disableSelectMode()
        // Once the title no longer starts with Selected, select mode has ended.
        waitUntil { toolbar.title?.toString()?.startsWith("Selected") == false }

        list.getChildAt(1).performClick()
        // A tap on lake.png, the second row, starts ImageViewerActivity.
        waitUntil { shadowOf(files.requireActivity()).peekNextStartedActivity()?.component?.className == ImageViewerActivity::class.java.name }
    }
}
