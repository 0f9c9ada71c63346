/*
 * Drives the old files screen end to end under Robolectric. Each test sets storage access to
 * MODE_IGNORED and seeds an empty shared storage with folders and files. It then builds
 * MainActivity, opens the screen and acts through toolbar actions, taps and dialogs, polling the
 * views with waitUntil. Pager pages are found in the screen's child fragment manager by the "f" +
 * position tags that ViewPager2's fragment adapter gives them, and dialogs are found in each
 * page's own child manager. Settings go through the Koin graph's DataStore, and tearDown stops
 * Koin and resets WorkManager so each test starts from a fresh graph.
 */
package files

import android.app.AppOpsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.helper.FileListStore
import app.player.MediaPlayerFragment
import delete.PathsPickerDialog
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.di2.ClientDefinition
import app.dialog.ContentRepository
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.isVisible
import androidx.work.impl.WorkManagerImpl
import app.files.subscribe.LayoutTypeFlowMapper
import app.files.allfiles.AllFilesFragment
import app.filemove.FileMoveToDialogFragment
import app.ui.createfolder.CreateNewFolderDialog
import com.example.savefromNew.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.destroyActivities
import testing.tracked
import testing.setStorageAccess
import testing.emptySharedStorage
import testing.sharedStorage
import testing.openOldFilesScreen
import testing.waitUntil
import storage.StorageInfo
import app.ui.downloads.DownloadsFragment
import com.google.android.material.tabs.TabLayout

/** The files tab without NEW_FILES: the old files screen, under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class OldFilesScreenTest {

    /**
     * Runs after every test, in this order: the activities go first while the Koin graph they
     * resolve from still exists, then Koin stops so the next test's activity starts a new graph,
     * and last the WorkManager delegate is cleared so no instance carries into a later test.
     */
    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun withoutNewFilesTheFilesTabShowsTheOldScreenAndItsLayoutToggle() {
        // Set before the activity is built, as in every test here, so the screen starts with this
        // access state.
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        // The platform's user environment lists the shared storage the screen logs its access to.
        val root = emptySharedStorage()
        // Worked count for the storage line: the root holds Download and notes.txt, so it reads 2;
        // clip.mp4 sits inside Download and is not counted.
        File(root, "Download").mkdirs()
        File(root, "Download/clip.mp4").writeBytes(ByteArray(10))
        File(root, "notes.txt").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        // The storage line counts the files under the root, folders included.
        assertTrue(files.requireView().findViewById<TextView>(R.id.memory_info)!!.text.startsWith("2 files - "))
        // The bar is filled to the used share of the storage, however many bytes it holds.
        val bar = files.requireView().findViewById<android.widget.ProgressBar>(R.id.memory_see_bar)!!
        // The expected share comes from StorageInfo itself, so the check holds on any machine. For
        // example, with 100 total and 25 free bytes the used share is 0.75, and a bar at 75 of 100
        // passes within the 0.01 tolerance, which also absorbs the bar rounding to whole steps.
        val used = (StorageInfo.totalSpace - StorageInfo.freeSpace).toDouble() / StorageInfo.totalSpace
        assertEquals(used, bar.progress.toDouble() / bar.max, 0.01)

        // Taken after the screen is open, from the global Koin context the app started.
        val koin = GlobalContext.get()
        // The toggle is asked of the presenter directly rather than through a menu click; the test
        // checks only its persisted effect.
        files.presenter.handleToolbarAction(R.id.action_display_type)
        // Polls until the saved layout type reads 1. Each check reads the DataStore's current
        // value with first() inside runBlocking, because the write lands asynchronously.
        waitUntil {
            runBlocking { koin.get<DataStore<Preferences>>().data.first()[LayoutTypeFlowMapper.LAYOUT_TYPE_KEY] } == 1
        }
    }

    /** The titles the tab at [position] lists, once it lists [count] rows. */
    private fun FilesFragment.titlesOnTab(position: Int, count: Int): List<String> {
        // Jumps without smooth scrolling so the page is created at once; its fragment is then
        // looked up under ViewPager2's "f" + position tag.
        requireView().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(position, false)
        waitUntil { childFragmentManager.findFragmentByTag("f$position")?.view != null }
        // childCount counts only laid-out rows, so count must be every row of the page and few
        // enough to fit on screen, or the wait never ends.
        val list = childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        waitUntil { list.childCount == count }
        // Titles are read in on-screen order, which for these short lists is the list's own order.
        return (0 until count).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    }

    @Test
    fun allFilesAndDocumentsTabsListTheStorageAndSelectAll() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        File(root, "Download").mkdirs()
        File(root, "Download/clip.mp4").writeBytes(ByteArray(10))
        File(root, "notes.txt").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        // All files lists the storage root, folders first; documents finds the text file in it.
        assertEquals(listOf("Download", "notes.txt"), files.titlesOnTab(0, 2))

        // A long press selects the row and the toolbar counts it; select all takes both.
        val list = files.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        // The long press puts the page in select mode with its first row, Download, selected; the
        // toolbar title then shows the count.
        list.getChildAt(0).performLongClick()
        val toolbar = files.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        waitUntil { toolbar.title?.toString() == "Selected: 1" }
        // Select all goes through the presenter and covers every row of the current page, here
        // Download and notes.txt, hence 2.
        files.presenter.handleToolbarAction(R.id.action_select_all)
        waitUntil { toolbar.title?.toString() == "Selected: 2" }
        // The display-type action lays the rows out as a grid.
        files.presenter.handleToolbarAction(R.id.action_display_type)
        // Waits for both the grid layout manager and a rebound first row, because the manager
        // switch and the rebind may land on different frames.
        waitUntil { list.layoutManager is GridLayoutManager && list.getChildAt(0)?.findViewById<TextView>(R.id.tv_title)?.text == "Download" }

        // Tab 4 is the documents tab: of the seeded files only notes.txt is a document, so it
        // shows one row.
        assertEquals(listOf("notes.txt"), files.titlesOnTab(4, 1))
    }

    /** Taps the all files row titled [name] once [list] shows it. */
    private fun tapRow(list: RecyclerView, name: String) {
        // Titles are re-read on every poll through a lambda, because rows are rebound while the
        // listing loads and a captured list would go stale.
        val titles = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() } }
        waitUntil { name in titles() }
        // The index in the titles equals the child index, since both walk the attached rows in the
        // same order.
        list.getChildAt(titles().indexOf(name)).performClick()
    }

    @Test
    fun aTapOpensAFolderAnImageInTheViewerAnAudioFileInThePlayerAndAnApkByIntent() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        File(root, "Download").mkdirs()
        File(root, "Download/photo.png").writeBytes(ByteArray(10))
        File(root, "Download/clip.mp4").writeBytes(ByteArray(10))
        File(root, "Download/tone.wav").writeBytes(ByteArray(10))
        File(root, "app.apk").writeBytes(ByteArray(10))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        // The root lists the Download folder and app.apk, folders first; the media files sit
        // inside Download.
        assertEquals(listOf("Download", "app.apk"), files.titlesOnTab(0, 2))
        val list = files.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        // An APK is handed to the system; a folder lists its files.
        tapRow(list, "app.apk")
        // peek leaves the intent queued, and nextStartedActivity below takes it off the queue. The
        // later peek for the image viewer therefore sees the next start, not this one.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // Tapping the folder opens it in the same list, so the following taps find photo.png,
        // clip.mp4 and tone.wav there.
        tapRow(list, "Download")
        // The shared list that the opened viewer or player reads; each tap below is checked
        // against its contents.
        val store = GlobalContext.get().get<FileListStore>()
        // An image opens the image viewer on the folder's images, an audio file the player on its audio files.
        tapRow(list, "photo.png")
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == ImageViewerActivity::class.java.name }
        // photo.png is Download's only image, so the store holds it alone, without clip.mp4 or
        // tone.wav.
        assertEquals(listOf("photo.png"), store.files.map { it.name })
        // The player plays its list to the end and clears it, so the list is read as it opens.
        var playlist: List<String>? = null
        // Non-recursive callbacks see only the activity manager's own fragments, where the player
        // is added. The store is read at creation, before playback can empty it.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is MediaPlayerFragment) playlist = store.files.map { it.name }
            }
        }, false)
        tapRow(list, "tone.wav")
        // The callback sets playlist once the player fragment is created, and the wait ends there.
        waitUntil { playlist != null }
        // tone.wav is the folder's only audio file, so the player's list holds it alone; clip.mp4
        // is left out.
        assertEquals(listOf("tone.wav"), playlist)
    }

    @Test
    fun deletingAFolderFromAllFilesRemovesItWithItsFiles() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        // One folder with a file inside, so the delete must remove a non-empty folder.
        File(root, "Old").mkdirs()
        File(root, "Old/notes.txt").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        assertEquals(listOf("Old"), files.titlesOnTab(0, 1))
        val page = files.childFragmentManager.findFragmentByTag("f0")!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        list.getChildAt(0).performLongClick()
        waitUntil { files.requireView().findViewById<Toolbar>(R.id.toolbar)!!.title?.toString() == "Selected: 1" }
        // With one selected row, delete opens the path picker dialog in the page's child manager
        // rather than the screen's.
        files.presenter.handleToolbarAction(R.id.action_delete)
        waitUntil { page.childFragmentManager.fragments.any { it is PathsPickerDialog && it.dialog?.isShowing == true } }
        val delete = page.childFragmentManager.fragments.single { it is PathsPickerDialog } as PathsPickerDialog
        (delete.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The folder is checked only once the dialog has left the manager, after the positive
        // button is handled.
        waitUntil { !delete.isAdded }
        // The folder is gone together with the notes.txt inside it.
        assertFalse(File(root, "Old").exists())
    }

    @Test
    fun theRemoveAdsButtonAsksForTheUpgrade() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        // The shared storage is set up but needs no files of its own for this test.
        sharedStorage()
        // The subscription state comes from the local API server, with subscriptions on.
        val server = LocalApiServer()
        // The server's port goes into the ClientDefinition.LOCAL_API_PORT system property. The
        // finally block closes the server and clears the property, so later tests never point at a
        // closed port.
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
        try {
            runBlocking {
                // Turns on only the subscription feature; the set replaces any stored feature
                // keys.
                GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.SUBSCRIPTION.key) }
            }
            var loaded = false
            // Content is loaded up front on the IO dispatcher, and the test waits for its first
            // emission. The screen therefore opens after the subscription state has been fetched.
            CoroutineScope(Dispatchers.IO).launch { GlobalContext.get().get<ContentRepository>().loadContent().first(); loaded = true }
            waitUntil { loaded }
            // Runs inside the try block so the server and property are cleaned up even when a wait
            // fails.
            upgradeFromTheFilesTab()
        } finally {
            server.close()
            System.clearProperty(ClientDefinition.LOCAL_API_PORT)
        }
    }

    private fun upgradeFromTheFilesTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        val toolbar = files.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // The remove-ads button lives in the action view of the pro-version menu item, not among
        // the toolbar's own children.
        val button = toolbar.menu.findItem(R.id.action_pro_version).actionView!!.findViewById<TextView>(R.id.item_remove_ads_button)!!
        // Without a subscription the button offers to remove ads and asks for the upgrade.
        waitUntil { button.visibility == View.VISIBLE && button.text == "Remove ads" }
        val analytics = FirebaseAnalytics.getInstance(activity)
        // The events logged before the click are counted first, so only events logged after it are
        // searched.
        val logged = analytics.getLoggedEvents().size
        button.performClick()
        waitUntil { analytics.getLoggedEvents().drop(logged).any { it.name == "subscription_upgrade_to_pro_click" } }
    }

    @Test
    fun enteringAFolderShowsItsCrumbsAndNewFolderOpensTheCreateFolderDialog() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        // One empty folder, so the all-files page lists a single row.
        File(root, "Download").mkdirs()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        assertEquals(listOf("Download"), files.titlesOnTab(0, 1))
        // Opening the folder's path (as a search result does) shows home and the folder as crumbs.
        val allFiles = files.childFragmentManager.findFragmentByTag("f0") as AllFilesFragment
        // Opens the folder by its path through the page's presenter.
        allFiles.presenter.openPath(File(root, "Download").path, false)
        val crumbs = allFiles.requireView().findViewById<RecyclerView>(R.id.rv_bread_crumbs)!!
        // Two crumbs: home, then Download.
        waitUntil { crumbs.childCount == 2 }
        assertEquals("Download", crumbs.getChildAt(1).findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // The new-folder action opens its dialog in the all-files page's child manager.
        files.presenter.handleToolbarAction(R.id.action_new_folder)
        waitUntil { allFiles.childFragmentManager.fragments.any { it is CreateNewFolderDialog && it.dialog?.isShowing == true } }
        // Its cancel button (FragmentActionClickListener) closes it.
        val create = allFiles.childFragmentManager.fragments.filterIsInstance<CreateNewFolderDialog>().single()
        (create.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        // The dialog counts as closed only once it has left the manager.
        waitUntil { !create.isAdded }

        // The toolbar's navigation icon (PresenterActionClickListener, set as a tab is chosen) goes
        // up to the root.
        files.showMessageRes(0)
        val toolbar = files.requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // The icon is polled for because it is set only once a tab has been chosen.
        waitUntil { toolbar.navigationIcon != null }
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Back at the root, only the home crumb is left.
        waitUntil { crumbs.adapter?.itemCount == 1 }
    }

    /** The colour drawn at the middle of [view], once it is laid out. */
    private fun middleColour(view: View): Int {
        // Bitmap.createBitmap rejects a zero width or height, so the view must be laid out before
        // it is drawn.
        waitUntil { view.width > 0 }
        // ARGB_8888 keeps a full alpha channel, which the caller checks for 255.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The centre pixel is taken so that padding and edges around the icon don't decide the
        // colour.
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFolderRowAPdfRowAndTheCrumbsArrowShowTheirPlaceholderArt() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        // Download holds the subfolder Trip and a PDF, which give one folder row and one PDF row
        // once Download is opened.
        File(root, "Download/Trip").mkdirs()
        File(root, "Download/manual.pdf").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        assertEquals(listOf("Download"), files.titlesOnTab(0, 1))
        val allFiles = files.childFragmentManager.findFragmentByTag("f0") as AllFilesFragment
        allFiles.presenter.openPath(File(root, "Download").path, false)
        val list = allFiles.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        // Folders come first, so once manual.pdf is the second row, index 0 is Trip.
        waitUntil { list.childCount == 2 && list.getChildAt(1).findViewById<TextView>(R.id.tv_title)!!.text == "manual.pdf" }
        val crumbs = allFiles.requireView().findViewById<RecyclerView>(R.id.rv_bread_crumbs)!!
        // The second crumb, Download, is the one whose arrow is drawn below.
        waitUntil { crumbs.childCount == 2 }

        // Each icon draws an opaque colour on the white screen; the folder row shows the folder's.
        val icons = (0 until 2).map { middleColour(list.getChildAt(it).findViewById(R.id.iv_type)!!) }
        // All three draws need the native graphics mode set on the test; without it no real pixels
        // are rendered.
        val arrow = middleColour(crumbs.getChildAt(1).findViewById(R.id.iv_arrow)!!)
        (icons + arrow).forEach { assertTrue(Color.alpha(it) == 255 && it != Color.WHITE) }
        assertEquals(Color.parseColor("#FFA000"), icons[0])
        // The PDF icon only has to differ from the folder's colour.
        assertTrue(icons[0] != icons[1])
    }

    @Test
    fun theRemoveDuplicatesButtonOpensTheDuplicatesScreenWhoseCloseLeavesIt() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        // The shared storage is set up with no files of its own.
        sharedStorage()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        // The feature is written after the activity is built but before the files screen is
        // opened.
        runBlocking {
            GlobalContext.get().get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.REMOVE_DUPLICATES.key) }
        }
        val files = activity.openOldFilesScreen()
        val button = files.requireView().findViewById<View>(R.id.btn_remove_duplicates)!!
        // The button is polled for until it shows with the feature on.
        waitUntil { button.isVisible }
        // The button (SwitchClickListener) opens the duplicates screen; its close (DuplicatesClickListener) leaves it.
        button.performClick()
        // The duplicates screen is added to the files screen's child manager, and its close
        // removes it from there.
        waitUntil { files.childFragmentManager.fragments.any { it is removeduplicates.ui.DuplicatesInDevelopmentFragment } }
        files.childFragmentManager.fragments.first { it is removeduplicates.ui.DuplicatesInDevelopmentFragment }
            .requireView().findViewById<View>(R.id.iv_close)!!.performClick()
        waitUntil { files.childFragmentManager.fragments.none { it is removeduplicates.ui.DuplicatesInDevelopmentFragment } }
    }

    @Test
    fun movingFromAllFilesOpensTheFolderTheFilesWentTo() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        // Movies is an empty target folder, and clip.mp4 sits in Download.
        File(root, "Movies").mkdirs()
        val clip = File(root, "Download/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        waitUntil { (files.childFragmentManager.findFragmentByTag("f0") as? AllFilesFragment)?.view != null }
        val allFiles = files.childFragmentManager.findFragmentByTag("f0") as AllFilesFragment
        // Passing the clip's path starts a move: the folder browser opens in the page's child
        // manager.
        allFiles.showRemovedPaths(listOf(clip.path))
        waitUntil { allFiles.childFragmentManager.fragments.any { it is FileMoveToDialogFragment && it.view != null } }
        val browser = allFiles.childFragmentManager.fragments.single { it is FileMoveToDialogFragment } as FileMoveToDialogFragment
        val folders = browser.requireView().findViewById<RecyclerView>(R.id.rv_move_to)!!
        // The browser's first screen is the storage root's two folders, Download and Movies.
        waitUntil { folders.childCount == 2 }
        (0 until folders.childCount).map { folders.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_title)!!.text == "Movies" }.performClick()
        // Movies has no subfolders, so once it is entered the browser's list is empty.
        waitUntil { folders.childCount == 0 }
        // Move here moves the file into the folder the browser shows, Movies.
        browser.requireView().findViewById<View>(R.id.btn_move_here)!!.performClick()

        // The folder browser reports the folder, and the page opens it with its crumb.
        val crumbs = allFiles.requireView().findViewById<RecyclerView>(R.id.rv_bread_crumbs)!!
        waitUntil { crumbs.childCount == 2 }
        assertEquals("Movies", crumbs.getChildAt(1).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The file now lies in Movies.
        assertTrue(File(root, "Movies/clip.mp4").isFile)
    }

    @Test
    fun movingIntoTheRootShowsTheRootUnderItsCrumbAndNeverTheFolderLeft() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        // A full root lists slower than the folder left, whose listing the move starts first.
        repeat(100) { File(root, "file$it.txt").writeText("x") }
        // Trip holds clip.mp4 and notes.txt, so after the move it holds notes.txt alone, a listing
        // of 1.
        val clip = File(root, "Trip/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        File(root, "Trip/notes.txt").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        waitUntil { (files.childFragmentManager.findFragmentByTag("f0") as? AllFilesFragment)?.view != null }
        val allFiles = files.childFragmentManager.findFragmentByTag("f0") as AllFilesFragment
        // Opens Trip first, so the page is showing the folder the file will leave.
        allFiles.presenter.openPath(File(root, "Trip").path, false)
        val adapter = allFiles.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!.adapter!!
        // Before the move, Trip lists 2 rows.
        waitUntil { adapter.itemCount == 2 }
        val counts = mutableListOf<Int>()
        // Each full data change appends the adapter's count, keeping a history of every listing
        // shown.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { counts += adapter.itemCount }
        })
        // "Move here" on the folder browser's first screen, the storage root.
        allFiles.showRemovedPaths(listOf(clip.path))
        waitUntil { allFiles.childFragmentManager.fragments.any { it is FileMoveToDialogFragment && it.view != null } }
        val browser = allFiles.childFragmentManager.fragments.single { it is FileMoveToDialogFragment } as FileMoveToDialogFragment
        // Waits until the browser lists the root, so its current folder is the root when Move here
        // is pressed.
        waitUntil { browser.requireView().findViewById<RecyclerView>(R.id.rv_move_to)!!.childCount > 0 }
        browser.requireView().findViewById<View>(R.id.btn_move_here)!!.performClick()

        val crumbs = allFiles.requireView().findViewById<RecyclerView>(R.id.rv_bread_crumbs)!!
        // Worked count: the root then holds 100 text files, Trip and the moved clip.mp4, 102 rows.
        waitUntil { crumbs.childCount == 2 && adapter.itemCount == 102 }
        // The crumb carries the root folder's own name.
        assertEquals(root.name, crumbs.getChildAt(1).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The folder left (notes.txt alone) never shows under the root's crumb.
        assertFalse(1 in counts)
    }

    @Test
    fun theDownloadsTabListsTheDownloadsFolder() {
        setStorageAccess(AppOpsManager.MODE_IGNORED)
        val root = emptySharedStorage()
        File(root, "Download").mkdirs()
        File(root, "Download/song.mp3").writeBytes(ByteArray(10))
        File(root, "Download/clip.mp4").writeBytes(ByteArray(10))
        File(root, "notes.txt").writeText("x")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().tracked().get()
        val files = activity.openOldFilesScreen()
        val tabs = files.requireView().findViewById<TabLayout>(R.id.tab_layout)!!
        // Tab 5 is the downloads tab.
        assertEquals("Downloads", tabs.getTabAt(5)!!.text.toString())

        files.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(5, false)
        // The page under "f5" must be a DownloadsFragment before its list is read.
        waitUntil { (files.childFragmentManager.findFragmentByTag("f5") as? DownloadsFragment)?.view != null }
        val list = files.childFragmentManager.findFragmentByTag("f5")!!.requireView().findViewById<RecyclerView>(R.id.rv_all_files)!!
        // Only the downloads folder's files show.
        waitUntil { list.childCount == 2 }
        // Sorted because only membership is checked; notes.txt at the root is not among them.
        assertEquals(
            listOf("clip.mp4", "song.mp3"),
            (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }.sorted(),
        )
    }
}
