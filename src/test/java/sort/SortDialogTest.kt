/*
 * Writes three images into an empty download folder, opens the images page of the new files tab in
 * MainActivity, then picks each of the sort dialog's six rows in turn and waits for the list's
 * titles to match that order. The files are chosen so that name, size and date each give a
 * different order, so a sort that used the wrong key could not pass. The sort dialog lives in the
 * files fragment's child fragment manager, and each pick waits both for the new order and for the
 * dialog to be gone before the next one opens it again. Finally the dialog is reopened to check
 * that the last type picked is stored and shown checked.
 */
package sort

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.example.savefromNew.R
import java.io.File
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.destroyActivities
import testing.tracked
import velvilix.SortDialogFragment
import testing.waitUntil
import testing.emptyDownloadFolderOnNewFilesScreen

/** The new files screen's sort dialog orders its lists by each type it offers. */
@RunWith(RobolectricTestRunner::class)
class SortDialogTest {

    @After
    fun tearDown() {
        // Ends the activities registered by tracked(), so none outlives the test.
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Treats positions 0 until childCount as the shown rows, which holds while the list is
     * unscrolled; a position with no bound view holder fails the !!.
     */
    private fun RecyclerView.titles() = (0 until childCount).map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString()
    }

    @Test
    fun eachSortTypeOrdersTheImagesPage() {
        // The helper gives an empty download folder that the new files screen reads.
        val folder = emptyDownloadFolderOnNewFilesScreen()
        // Name, size and date each give another order.
        listOf(Triple("b.png", 3000, 1_000_000L), Triple("a.png", 1000, 2_000_000L), Triple("c.png", 2000, 3_000_000L)).forEach { (name, size, date) ->
            File(folder, name).apply { writeBytes(ByteArray(size)); setLastModified(date) }
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).tracked().setup().get()
        // Waits until the presenter has found the new files, so the tab opens with the written
        // images already known.
        waitUntil { activity.presenter.hasNewFiles }
        activity.openTab(R.id.navigation_files)
        waitUntil { activity.findViewById<ViewPager2>(R.id.view_pager) != null }
        // Page index 2 is the images page; passing false switches to it without a smooth scroll.
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(2, false)
        val files = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
        // With default item ids, ViewPager2's FragmentStateAdapter tags its page fragments "f"
        // plus the position, so "f2" is the images page once it is created.
        waitUntil { files.childFragmentManager.findFragmentByTag("f2")?.view != null }
        val list = files.childFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<RecyclerView>(R.id.rv_video)!!
        // All three rows have to be bound before titles() can read them.
        waitUntil { list.childCount == 3 }
        // Newest first until a sort is chosen.
        assertEquals(listOf("c.png", "a.png", "b.png"), list.titles())

        fun choose(row: Int, expected: List<String>) {
            // Fires the toolbar's sort item as a menu tap does, which opens the dialog.
            files.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_sort, 0)
            waitUntil { files.childFragmentManager.fragments.any { it is SortDialogFragment && it.dialog?.isShowing == true } }
            val dialog = files.childFragmentManager.fragments.first { it is SortDialogFragment } as SortDialogFragment
            dialog.dialog!!.findViewById<android.view.View>(row)!!.performClick()
            // Also waits for the dialog to be removed, so the next call cannot find this one
            // before it is gone.
            waitUntil { list.titles() == expected && files.childFragmentManager.fragments.none { it is SortDialogFragment } }
        }
        // By name a < b < c; by size a (1000) < c (2000) < b (3000); by date b (1,000,000) < a
        // (2,000,000) < c (3,000,000); each desc row reverses its asc order.
        choose(R.id.ll_sort_name_asc, listOf("a.png", "b.png", "c.png"))
        choose(R.id.ll_sort_name_desc, listOf("c.png", "b.png", "a.png"))
        choose(R.id.ll_sort_size_asc, listOf("a.png", "c.png", "b.png"))
        choose(R.id.ll_sort_size_desc, listOf("b.png", "c.png", "a.png"))
        choose(R.id.ll_sort_date_asc, listOf("b.png", "a.png", "c.png"))
        choose(R.id.ll_sort_date_desc, listOf("c.png", "a.png", "b.png"))

        // The dialog opens with the stored type checked.
        files.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_sort, 0)
        // Date descending was the last type picked, so finding its radio button checked shows the
        // choice was stored and read back.
        waitUntil { (files.childFragmentManager.fragments.firstOrNull { it is SortDialogFragment } as? SortDialogFragment)?.dialog?.findViewById<RadioButton>(R.id.rb_sort_date_desc)?.isChecked == true }
    }
}
