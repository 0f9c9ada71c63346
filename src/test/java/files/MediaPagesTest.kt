/*
 * Builds MainActivity over a download folder holding known files and checks what the files tab's
 * pager pages list and what their buttons and menus do. titlesOnPage moves the ViewPager2 to a
 * page and finds that page's fragment by the tag f followed by the position. It then waits until
 * the list holds the expected number of rows and reads their titles. One test checks the image,
 * video and audio pages and the select mode, the other an empty page's download button. tearDown
 * destroys the activity, stops Koin and clears the WorkManager delegate.
 */
package files

import android.widget.TextView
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
import org.robolectric.android.controller.ActivityController
import testing.waitUntil
import testing.emptyDownloadFolderOnNewFilesScreen

/** The files tab's media pages list the files in the download folder, as the media store reports them. */
@RunWith(RobolectricTestRunner::class)
class MediaPagesTest {

    /**
     * Nullable, so tearDown does nothing if the activity was never built.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.destroy()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /** The titles the page at [position] lists, once it lists [count] rows. */
    private fun MainActivity.titlesOnPage(position: Int, count: Int): List<String> {
        // Passing false skips the scroll animation, so the page changes at once.
        findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(position, false)
        val files = supportFragmentManager.findFragmentByTag("files_tag")!!
        waitUntil { files.childFragmentManager.findFragmentByTag("f$position")?.view != null }
        val list = files.childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById<RecyclerView>(R.id.rv_video)!!
        // childCount counts the rows laid out. The wait ends only at exactly count rows, and the
        // holder lookups below rely on that.
        waitUntil { list.childCount == count }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    }

    @Test
    fun videoImageAndAudioInTheDownloadFolderShowOnTheirPages() {
        val folder = emptyDownloadFolderOnNewFilesScreen()
        // GregorianCalendar counts months from zero, so month 2 here is the third month, which the
        // expected date text below shows as 03.
        val day = java.util.GregorianCalendar(2024, 2, 5, 12, 0).timeInMillis
        // A 2048-byte file is expected to show as 2.0 KB; the other two files only need a name of
        // their type.
        File(folder, "Sunset.png").apply { writeBytes(ByteArray(2048) { 7 }); setLastModified(day) }
        File(folder, "clip.mp4").writeBytes(ByteArray(10))
        File(folder, "tone.wav").writeBytes(ByteArray(10))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        waitUntil { activity.presenter.hasNewFiles }
        activity.openTab(R.id.navigation_files)
        waitUntil { activity.findViewById<ViewPager2>(R.id.view_pager) != null }
        // Page 2 lists images, and the picture is its only row.
        assertEquals(listOf("Sunset.png"), activity.titlesOnPage(2, 1))
        // tv_description_size shares a parent with tv_description, and the date check below
        // reaches the date through that parent.
        val size = activity.supportFragmentManager.findFragmentByTag("files_tag")!!.childFragmentManager.findFragmentByTag("f2")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_video)!!.getChildAt(0).findViewById<TextView>(R.id.tv_description_size)!!
        assertEquals("2.0 KB", size.text.toString())
        // Its date is the day the file was last changed (the media store gives it in seconds).
        assertEquals("05.03.2024", (size.parent as android.view.View).findViewById<TextView>(R.id.tv_description)!!.text.toString())
        // The video and audio pages list only the folder's files of their own type.
        assertEquals(listOf("clip.mp4"), activity.titlesOnPage(1, 1))
        // Page 3 lists audio, so only the tone file appears there.
        assertEquals(listOf("tone.wav"), activity.titlesOnPage(3, 1))
        // The audio page's row menu (MenuItemClickListener) shows the file's menu.
        val audio = activity.supportFragmentManager.findFragmentByTag("files_tag")!!.childFragmentManager.findFragmentByTag("f3")!!
        audio.requireView().findViewById<RecyclerView>(R.id.rv_video)!!.getChildAt(0).findViewById<android.view.View>(R.id.iv_menu)!!.performClick()
        waitUntil { audio.childFragmentManager.fragments.any { it is app.menu.FilesMenuDialog } }

        // Select, from the video row's menu, ends with back.
        val video = activity.supportFragmentManager.findFragmentByTag("files_tag")!!.childFragmentManager.findFragmentByTag("f1") as app.files.view.FilesFragment
        // Returns to page 1 and waits for its row again, because the menu click needs that row
        // laid out.
        activity.titlesOnPage(1, 1)
        video.requireView().findViewById<RecyclerView>(R.id.rv_video)!!.getChildAt(0).findViewById<android.view.View>(R.id.iv_menu)!!.performClick()
        waitUntil { video.childFragmentManager.fragments.any { it is app.menu.FilesMenuDialog && it.view != null } }
        video.childFragmentManager.fragments.first { it is app.menu.FilesMenuDialog }.requireView().findViewById<android.view.View>(R.id.tv_select)!!.performClick()
        // Tapping select moves the presenter's mode away from 3; pressing back must bring it back
        // to 3.
        waitUntil { video.providePresenter().mode != 3 }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { video.providePresenter().mode == 3 }
    }

    @Test
    fun anEmptyPagesDownloadButtonOpensTheBrowserTab() {
        // The folder is left empty, so the video page shows its download button instead of rows.
        emptyDownloadFolderOnNewFilesScreen()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        activity.openTab(R.id.navigation_files)
        waitUntil { activity.findViewById<ViewPager2>(R.id.view_pager) != null }
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(1, false)
        val files = activity.supportFragmentManager.findFragmentByTag("files_tag")!!
        waitUntil { files.childFragmentManager.findFragmentByTag("f1")?.view != null }
        val button = files.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<android.view.View>(R.id.btn_download)!!
        // The button is clicked only once it is shown, which happens after the page has found no
        // files.
        waitUntil { button.isShown }
        // The button (PresenterClickListener) sends the main screen to the browser tab.
        button.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("browser_tag")?.isVisible == true }
    }
}
