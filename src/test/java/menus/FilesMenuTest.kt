/*
 * Drives the new files screen inside MainActivity. A 2048-byte clip.mp4 is placed in the download
 * folder, the files tab is opened, the pager moves to page 1, and each row of that file's item
 * menu is tapped in turn. List loading and dialog transactions are asynchronous, so shownChild and
 * tapMenuRow wait for views and fragments before touching them. tearDown cancels all work and
 * waits for that first, so a queued conversion cannot outlive the test. It then destroys
 * activities, stops Koin and resets WorkManager.
 */
package menus

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkManager
import app.convert.di.StartConvertUseCase
import app.menu.FilesMenuDialog
import app.rename.RenameFileDialog
import com.example.savefromNew.R
import delete.PathsPickerDialog
import fileinfo.FileInfoDialogFragment
import java.io.File
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sharing.SharingDialogFragment
import testing.destroyActivities
import testing.tracked
import testing.waitUntil
import testing.emptyDownloadFolderOnNewFilesScreen

/** The new files screen's item menu opens file info, rename, delete, share and conversion for the file it was opened on. */
@RunWith(RobolectricTestRunner::class)
class FilesMenuTest {

    @After
    fun tearDown() {
        // result.get() blocks until the cancel completes, before the WorkManager delegate is
        // cleared below.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().result.get()
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private inline fun <reified T : Fragment> Fragment.shownChild(): T {
        waitUntil { childFragmentManager.fragments.any { it is T } }
        // Takes the last match, so an earlier dialog of the same type still attached does not hide
        // the newest one.
        return childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /** Opens the item menu of the video page's first row and taps [row] on it. */
    private fun Fragment.tapMenuRow(row: Int) {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_video)!!
        // Exactly one row is expected: the single clip file.
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.iv_menu)!!.performClick()
        val menu = shownChild<FilesMenuDialog>()
        waitUntil { menu.view != null }
        menu.requireView().findViewById<View>(row)!!.performClick()
        // The menu dismisses itself after a row is tapped, so the next tap waits for it to leave.
        waitUntil { !menu.isAdded }
    }

    @Test
    fun theVideoMenuOpensInfoRenameDeleteAndShareForItsFile() {
        val context = RuntimeEnvironment.getApplication()
        // 2048 bytes is expected to show as "2.0 KB" in the info dialog below.
        val file = File(emptyDownloadFolderOnNewFilesScreen(), "clip.mp4").apply { writeBytes(ByteArray(2048)) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).tracked().setup().get()
        // Waits until the presenter's scan has seen the new file before the files tab is opened.
        waitUntil { activity.presenter.hasNewFiles }
        activity.openTab(R.id.navigation_files)
        waitUntil { activity.findViewById<ViewPager2>(R.id.view_pager) != null }
        // Page 1 is the video page that holds rv_video; passing false skips the scroll animation.
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(1, false)
        val files = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, so "f1" is the
        // video page.
        waitUntil { files.childFragmentManager.findFragmentByTag("f1")?.view != null }
        val page = files.childFragmentManager.findFragmentByTag("f1")!!

        // Info shows the file's path and real size.
        page.tapMenuRow(R.id.tv_info)
        val info = page.shownChild<FileInfoDialogFragment>().requireArguments()
        assertEquals(file.path, info.getString("argument_path"))
        assertEquals("2.0 KB", info.getString("argument_weight"))

        // Rename gets the name without its extension.
        page.tapMenuRow(R.id.tv_rename)
        val rename = page.shownChild<RenameFileDialog>().requireArguments()
        // Only the values are checked: the base name "clip" without ".mp4", and the full path.
        assertTrue(rename.keySet().map { rename.get(it) }.containsAll(listOf("clip", file.path)))

        // Delete and share pick this one path.
        page.tapMenuRow(R.id.tv_delete)
        val delete = page.shownChild<PathsPickerDialog>()
        // Bundle.toString() includes the values, which shows that this one path was passed.
        assertTrue(delete.requireArguments().toString().contains(file.path))
        // Its cancel button (DeleteFileClickListener) closes it and the file stays.
        (delete.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { !delete.isAdded }
        assertTrue(file.exists())
        page.tapMenuRow(R.id.tv_share)
        assertTrue(page.shownChild<SharingDialogFragment>().requireArguments().toString().contains(file.path))

        // Convert (shown on the video page) selects the file for conversion; the page's convert button queues it.
        page.tapMenuRow(R.id.tv_convert)
        val convert = page.requireView().findViewById<View>(R.id.btn_convert)!!
        // The convert button is usable only once the file has been selected for conversion.
        waitUntil { convert.isShown && convert.isEnabled }
        convert.performClick()
        // Queued work under the conversion's unique name shows that the click reached
        // StartConvertUseCase.
        waitUntil { WorkManager.getInstance(context).getWorkInfosForUniqueWork(StartConvertUseCase.WORK_NAME).get().isNotEmpty() }
    }
}
