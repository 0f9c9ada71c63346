/*
 * Checks the search on the old files screen, driven through a real main screen with files written
 * into the app's storage. Each query is typed into the search field and the main looper is
 * advanced past the debounce. The test then waits for the result list and the notice to settle
 * before checking rows, and taps a row to check what opens. The queries run in order and share one
 * search fragment, so each step starts from the list the previous query left.
 */
package files

import android.app.AppOpsManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.search.menu.SearchMenuDialogFragment
import app.search.ui.SearchFragment
import app.storage.Storage
import com.example.savefromNew.R
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import net.galvivik.helper.feature.pdf.PdfViewerActivity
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
import testing.waitUntil
import testing.emptySharedStorage
import testing.setStorageAccess
import testing.openOldFilesScreen

/** The old files screen's search: files of the storage found by part of their name. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    @After
    fun tearDown() {
        // Each test builds its own app graph and activities, so everything is torn down after
        // every test.
        destroyActivities()
        // Stops the global Koin context so the next test's application can start a fresh one.
        stopKoin()
        // Clears the process-wide WorkManager instance so the next test's application can set up
        // its own.
        WorkManagerImpl.setDelegate(null)
    }

    /** Types [text] and lets the field's one-second debounce run out. */
    private fun SearchFragment.type(text: String) {
        // The debounce timer starts from the text change, so the text must be set before the
        // looper is advanced.
        requireView().findViewById<EditText>(R.id.et_search)!!.setText(text)
        // 1100 ms is the one-second debounce plus a 100 ms margin, so the query is sent once per
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    @Test
    fun typingPartOfANameListsTheMatchingFilesWhichOpenAndShowTheirMenu() {
        // Storage access and shared storage are set before the main screen is built, so the screen
        // starts in that state.
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        emptySharedStorage()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        // The download folder comes from the storage in the app's graph and is created if missing,
        // so the test files land where the screen looks.
        val downloads = File(GlobalContext.get().get<Storage>().getDownloadPath()).apply { mkdirs() }
        File(downloads, "Holiday.pdf").writeText("%PDF")
        File(downloads, "twin.txt").writeText("x")
        // This second twin.txt sits under Documents in the storage root, outside the download
        // folder.
        File(GlobalContext.get().get<Storage>().getExternalStoragePath(), "Documents/twin.txt").apply { parentFile!!.mkdirs() }.writeText("y")
        // A one-second silent 8 kHz mono WAV.
        File(downloads, "clip.wav").writeBytes(ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + 16000).put("WAVE".toByteArray()).put("fmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(16000)
            .array() + ByteArray(16000))
        // The old files screen opens on this activity, and its search entry is the cl_search view.
        val files = activity.openOldFilesScreen()
        files.requireView().findViewById<View>(R.id.cl_search)!!.performClick()
        // The search fragment is added by tag in the files fragment's child manager, and its view
        // exists only after the transaction runs.
        waitUntil { (files.childFragmentManager.findFragmentByTag("search_tag") as? SearchFragment)?.view != null }
        val search = files.childFragmentManager.findFragmentByTag("search_tag") as SearchFragment
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_search)!!
        val notice = search.requireView().findViewById<TextView>(R.id.tv_notice)!!

        // Part of a name, in another case, finds the file; a name found nowhere shows the notice.
        search.type("olid")
        // "olid" is lower case but matches inside "Holiday.pdf", so matching is by part of the
        // name and ignores case; a result hides the notice.
        waitUntil { list.childCount == 1 && notice.visibility == View.GONE }
        assertEquals("Holiday.pdf", list.getChildAt(0).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // A name found in two folders, one outside the download folder, lists both files.
        search.type("twin")
        // Two rows: the twin.txt in the download folder and the one under Documents.
        waitUntil { list.childCount == 2 }
        search.type("zzz")
        // No file contains "zzz", so the list empties and the notice shows.
        waitUntil { list.childCount == 0 && notice.visibility == View.VISIBLE }

        // A tapped PDF opens in the PDF viewer; its menu button opens the search item menu.
        search.type("holiday")
        // Only Holiday.pdf matches "holiday", so exactly one row is expected.
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // peek waits without consuming; nextStartedActivity below then takes the intent off the
        // queue.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, opened.component!!.className)
        // The viewer is given the full path of the found file in the "file_path" extra.
        assertEquals(File(downloads, "Holiday.pdf").path, opened.getStringExtra("file_path"))
        list.getChildAt(0).findViewById<View>(R.id.iv_menu)!!.performClick()
        // The item menu is shown as a dialog fragment in the search fragment's own child manager.
        waitUntil { search.childFragmentManager.fragments.any { it is SearchMenuDialogFragment && it.dialog?.isShowing == true } }

        // A tapped media file opens the player on the found media files.
        search.type("clip")
        // The previous query also left one row, so this waits on the title rather than the row
        // count to be sure the list shows the new result.
        waitUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.tv_title)?.text == "clip.wav" }
        list.getChildAt(0).performClick()
        // The player is added to the activity's fragment manager under the tag
        // "MediaPlayerFragment", not inside the search fragment.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment") != null }
    }
}
