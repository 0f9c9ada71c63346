/*
 * Exercises the old files screen's video tab at pager position 1: listing, sorting, layout,
 * selection and delete, conversion behind the subscription gate, queued downloads and the empty
 * state. openTheVideoTab seeds Download with two mp4 files of known size and age and opens the
 * screen. It stores the screen fragment and the page's list in lateinit fields, which rows and
 * selectForConversion read, so it must run first in every test that uses them. The subscription
 * test points the client at a LocalApiServer through a system property and turns the feature on in
 * the DataStore before the screen opens.
 */
package files

import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.work.WorkManager
import app.download.store.DownloadEntity
import download.DownloadStatus
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import app.di2.ClientDefinition
import app.paywall.SubscriptionPricesDialog
import com.google.firebase.analytics.FirebaseAnalytics
import feature.FeatureFlag
import feature.HasFeatureUseCase
import localapi.LocalApiServer
import app.convert.di.StartConvertUseCase
import app.files.menu.FilesMenuDialog
import delete.PathsPickerDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.files.convert.VideoConvertFragment
import app.player.MediaPlayerFragment
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.example.savefromNew.R
import imageviewer.sorting.SortPresenter2
import java.io.File
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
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
import testing.destroyActivities
import testing.tracked
import testing.emptySharedStorage
import testing.waitUntil
import testing.setStorageAccess
import testing.openOldFilesScreen

/** The old files screen's video tab, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class OldVideoTabTest {


    /**
     * Set by openTheVideoTab, or directly by the empty-tab test; reading it before then throws.
     */
    private lateinit var files: FilesFragment
    /**
     * Set only by openTheVideoTab.
     */
    private lateinit var list: RecyclerView

    private fun openTheVideoTab() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        File(root, "Download").mkdirs()
        // The larger beach.mp4 (2048 bytes, 2.0 KB) is older, while the 10-byte alps.mp4 is newer.
        // Date order and size order are therefore opposite, which makes a sort switch visible.
        File(root, "Download/beach.mp4").apply { writeBytes(ByteArray(2048)); setLastModified(1_000_000_000_000) }
        File(root, "Download/alps.mp4").apply { writeBytes(ByteArray(10)); setLastModified(1_600_000_000_000) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        files = activity.openOldFilesScreen()
        files.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(1, false)
        waitUntil { files.childFragmentManager.findFragmentByTag("f1")?.view != null }
        list = files.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById(R.id.rv_video)!!
        // At least two, because the tab can show more rows than files, such as the headers of a
        // queued download.
        waitUntil { list.childCount >= 2 }
    }

    @After
    fun tearDown() {
        // Activities go first, then Koin, then the WorkManager delegate, so the next test starts
        // with a fresh graph.
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Reads from the list set by openTheVideoTab, in screen order.
     */
    private fun rows(id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun theVideosAreListedNewestFirstAndFollowTheSortAndLayout() {
        openTheVideoTab()
        // Newest first, so alps.mp4 leads.
        assertEquals(listOf("alps.mp4", "beach.mp4"), rows(R.id.tv_title))
        assertEquals(listOf("10 B", "2.0 KB"), rows(R.id.tv_description_size))

        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it[SortPresenter2.sortingKey] = "SIZE_DESC" } }
        // SIZE_DESC puts the larger beach.mp4 first.
        waitUntil { rows(R.id.tv_title) == listOf("beach.mp4", "alps.mp4") }

        files.presenter.handleToolbarAction(R.id.action_display_type)
        waitUntil { list.layoutManager is GridLayoutManager && list.childCount == 2 }
    }

    @Test
    fun aLongPressSelectsSelectAllTakesBothAndATapOpensThePlayer() {
        openTheVideoTab()
        // The long press enters select mode with alps.mp4 selected.
        list.getChildAt(0).performLongClick()
        val toolbar = files.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        waitUntil { toolbar.title?.toString()?.replace(" ", "") == "Selected:1" }
        files.presenter.handleToolbarAction(R.id.action_select_all)
        waitUntil { toolbar.title?.toString()?.replace(" ", "") == "Selected:2" }
        val page = files.childFragmentManager.findFragmentByTag("f1") as VideoConvertFragment
        // Delete offers the selected paths to the delete dialog.
        files.presenter.handleToolbarAction(R.id.action_delete)
        // The dialog's argument_file_path list holds both selected paths; its size of 2 shows that
        // select all carried through to delete.
        waitUntil { page.childFragmentManager.fragments.any { it is PathsPickerDialog && it.requireArguments().getStringArrayList("argument_file_path")!!.size == 2 } }
        // Back leaves select mode; a tap then opens the player (which plays the list to its end and closes).
        assertTrue(page.consumesBackPress())
        waitUntil { toolbar.title?.toString() == "Files" }
        val opened = mutableListOf<Fragment>()
        // Every created fragment is recorded, since the player may close before a lookup in the
        // manager could find it.
        files.requireActivity().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { opened += f }
        }, false)
        // Out of select mode, tapping beach.mp4 opens the player.
        list.getChildAt(1).performClick()
        waitUntil { opened.any { it is MediaPlayerFragment } }
    }

    @Test
    fun theMenusConvertRowSelectsTheVideoAndTheConvertButtonQueuesIt() {
        openTheVideoTab()
        // Without the subscription feature the gate lets the conversion start.
        selectForConversion().performClick()
        val context = RuntimeEnvironment.getApplication()
        // The conversion is queued as unique work under StartConvertUseCase.WORK_NAME; the wait
        // polls until it appears.
        waitUntil { WorkManager.getInstance(context).getWorkInfosForUniqueWork(StartConvertUseCase.WORK_NAME).get().isNotEmpty() }
    }

    @Test
    fun unsubscribedWithARewardedAdTheConvertButtonOffersTheUpgrade() {
        // The subscription state comes from the local API server (unpaid), with subscriptions on.
        val server = LocalApiServer()
        // Set before the screen opens and cleared in finally together with closing the server.
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
        try {
            runBlocking {
                // The subscription feature is written before the video tab is opened.
                GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.SUBSCRIPTION.key) }
            }
            openTheVideoTab()
            val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
            // The baseline count, so only events logged after the click are searched.
            val logged = analytics.getLoggedEvents().size
            selectForConversion().performClick()
            waitUntil { analytics.getLoggedEvents().drop(logged).any { it.name == "subscription_try_conversion_click" } }
            // The prices dialog appears in the screen's child manager.
            waitUntil { files.childFragmentManager.fragments.any { it is SubscriptionPricesDialog } }
        } finally {
            server.close()
            System.clearProperty(ClientDefinition.LOCAL_API_PORT)
        }
    }

    /** The first video's menu convert row: the page enters convert mode with it selected; its convert button. */
    private fun selectForConversion(): View {
        // The menu on the first row opens FilesMenuDialog in the page's child manager, and its
        // convert row puts the page into convert mode.
        val page = files.childFragmentManager.findFragmentByTag("f1") as VideoConvertFragment
        list.getChildAt(0).findViewById<View>(R.id.iv_menu)!!.performClick()
        waitUntil { page.childFragmentManager.fragments.any { it is FilesMenuDialog && it.view != null } }
        val menu = page.childFragmentManager.fragments.first { it is FilesMenuDialog }
        menu.requireView().findViewById<View>(R.id.tv_convert)!!.performClick()
        val convert = page.requireView().findViewById<View>(R.id.btn_convert)!!
        // The button must be both shown and enabled before it is returned, because a click on a
        // disabled view does nothing.
        waitUntil { convert.isShown && convert.isEnabled }
        return convert
    }

    @Test
    fun aQueuedVideoDownloadIsListedUnderItsHeaderAboveTheFiles() {
        runBlocking {
            // A paused download row is stored before the screen opens, so the tab lists it on its
            // first load.
            GlobalContext.get().get<Database>().downloadDao().insertAll(arrayListOf(
                DownloadEntity(DownloadStatus.PAUSED, 5, 10, -1, "http://127.0.0.1/clip", "", "example", "Clip", "mp4", Content.ActionAfter.NONE, "/nowhere/Clip.mp4"),
            ))
        }
        openTheVideoTab()
        // Five rows: the Downloads header, Clip, the Files header and the two files.
        waitUntil { list.childCount == 5 }
        // Header rows are plain TextViews, while other rows hold their title in tv_title, hence
        // the cast with a fallback.
        val rows = (0 until 5).map { (list.getChildAt(it) as? TextView ?: list.getChildAt(it).findViewById(R.id.tv_title)!!).text.toString() }
        assertEquals(listOf("Downloads", "Clip", "Files", "alps.mp4", "beach.mp4"), rows)
        // The download row's menu opens the downloads menu.
        list.getChildAt(1).findViewById<View>(R.id.iv_menu)!!.performClick()
        val page = files.childFragmentManager.findFragmentByTag("f1")!!
        // The download row's menu opens in the page's child manager.
        waitUntil { page.childFragmentManager.fragments.any { it is downloads.menu.DownloadsMenuFragment && it.view != null } }
    }

    @Test
    fun anEmptyTabsDownloadButtonOpensTheBrowserTab() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        // With no files, the tab shows its empty state with a download button.
        emptySharedStorage()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        files = activity.openOldFilesScreen()
        files.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(1, false)
        waitUntil { files.childFragmentManager.findFragmentByTag("f1")?.view?.findViewById<View>(R.id.btn_download)?.isShown == true }
        files.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<View>(R.id.btn_download)!!.performClick()
        // The button opens the fragment tagged browser_tag in the activity's manager.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("browser_tag")?.isVisible == true }
    }
}
