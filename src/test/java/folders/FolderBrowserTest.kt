/*
 * Checks the folder browser dialog in its two roles: moving files into a folder, and picking the
 * download folder from the settings. Each test gets a fresh activity whose content is a container
 * view, and files are created under the storage root from the app's graph. Helpers find the
 * browser, read the visible row titles and tap rows by name, each after waiting for the list to
 * show them. Folder creation goes through the browser's create-folder dialog, whose input errors
 * are read back after each OK. The moves and picks are then confirmed on disk and in the stored
 * download path.
 */
package folders

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.filemove.FileMoveToDialogFragment
import app.storage.Storage
import app.ui.createfolder.CreateNewFolderDialog
import com.example.savefromNew.R
import com.google.android.material.textfield.TextInputLayout
import java.io.File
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
import settings.ui.SettingsFragment
import testing.destroyActivities
import testing.tracked
import testing.waitUntil

/** The folder browser: browsing, creating a folder, moving a file into it, choosing the download folder. */
@RunWith(RobolectricTestRunner::class)
class FolderBrowserTest {

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, built when
     * the instance is made.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get().apply {
        // The content is a FrameLayout with the child_fragment_container id, so the settings
        // fragment can be added into it later.
        setContentView(FrameLayout(this).apply { id = R.id.child_fragment_container })
    }
    /**
     * The storage is taken from the global Koin graph when the instance is made, before the test
     * body runs.
     */
    private val storage: Storage = GlobalContext.get().get()
    private val root = File(storage.getExternalStoragePath())

    /**
     * Answers null when the manager holds no browser, and also when it holds more than one.
     */
    private fun FragmentManager.browser() = fragments.filterIsInstance<FileMoveToDialogFragment>().singleOrNull()

    /**
     * Only rows laid out as children are read, so a title scrolled off screen is missing from the
     * list.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }

    /** Taps the browser's row named [name], once it lists it. */
    private fun RecyclerView.tap(name: String) {
        // The index is taken again after the wait, because the rows may change while waiting.
        waitUntil { name in titles() }
        getChildAt(titles().indexOf(name)).performClick()
    }

    private fun FileMoveToDialogFragment.list() = requireView().findViewById<RecyclerView>(R.id.rv_move_to)!!

    /** Types [name] into the create-folder dialog and taps OK. */
    private fun CreateNewFolderDialog.submit(name: String) {
        val alert = dialog as AlertDialog
        // The name goes into the edit text inside the dialog's TextInputLayout, where error()
        // later reads the message.
        alert.findViewById<TextInputLayout>(R.id.input_layout)!!.editText!!.setText(name)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the work posted by OK finish before the caller checks the error or the
        // folder.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Answers null when the input shows no error.
     */
    private fun CreateNewFolderDialog.error() = (dialog as AlertDialog).findViewById<TextInputLayout>(R.id.input_layout)!!.error?.toString()

    @Test
    fun browsesCreatesAFolderAndMovesTheFileIntoIt() {
        // Movies is created empty, so once the browser opens it the list has no rows.
        File(root, "Movies").mkdirs()
        // The clip sits in Download with ten bytes, and the browser is opened to move it.
        val clip = File(root, "Download/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        FileMoveToDialogFragment.newInstance(listOf(clip.path), false).show(activity.supportFragmentManager, null)
        waitUntil { activity.supportFragmentManager.browser()?.view != null }
        val browser = activity.supportFragmentManager.browser()!!
        browser.list().tap("Movies")
        waitUntil { browser.list().childCount == 0 }

        fun openCreate(): CreateNewFolderDialog {
            // The create dialog is opened through the toolbar's create-folder menu action, as a
            // tap on it would.
            browser.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_create_folder, 0)
            // The dialog lives in the browser's child fragment manager, and only a showing dialog
            // counts as open.
            waitUntil { browser.childFragmentManager.fragments.any { it is CreateNewFolderDialog && it.dialog?.isShowing == true } }
            return browser.childFragmentManager.fragments.single { it is CreateNewFolderDialog } as CreateNewFolderDialog
        }
        var create = openCreate()
        // An empty name is refused with its message; a name with other than letters and digits is marked and not made.
        create.submit("")
        // An empty name is refused with the "folder name is empty" message.
        assertEquals(activity.getString(R.string.files_folder_name_is_empty), create.error())
        create.submit("my clips")
        // "my clips" holds a space, so it gets the "incorrect name" message.
        assertEquals(activity.getString(R.string.files_folder_name_incorrect), create.error())
        assertFalse(File(root, "Movies/my clips").exists())
        create.submit("Clips")
        // A valid name closes the dialog, creates Movies/Clips, and the browser's list then shows
        // only the new folder.
        waitUntil { browser.childFragmentManager.fragments.none { it is CreateNewFolderDialog } }
        assertTrue(File(root, "Movies/Clips").isDirectory)
        waitUntil { browser.list().titles() == listOf("Clips") }

        // A taken name is refused and the dialog stays.
        create = openCreate()
        create.submit("Clips")
        // Clips now exists, so the same name gets the "already exists" message and the dialog
        // stays open.
        assertEquals(activity.getString(R.string.files_folder_already_exists), create.error())
        // The refused dialog does not close by itself, so it is dismissed before the browser is
        // used again.
        create.dismiss()

        browser.list().tap("Clips")
        waitUntil { browser.list().childCount == 0 }
        // Move Here acts on the folder the browser is in, Movies/Clips, and closing the browser
        // marks the move as done.
        browser.requireView().findViewById<Button>(R.id.btn_move_here)!!.performClick()
        waitUntil { activity.supportFragmentManager.browser() == null }
        assertTrue(File(root, "Movies/Clips/clip.mp4").isFile)
        // The file is moved rather than copied, so its old path no longer exists.
        assertFalse(clip.exists())
    }

    @Test
    fun moveHereOnTheFirstScreenMovesIntoTheStorageRootItLists() {
        val clip = File(root, "Download/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
        FileMoveToDialogFragment.newInstance(listOf(clip.path), false).show(activity.supportFragmentManager, null)
        waitUntil { activity.supportFragmentManager.browser()?.view != null }
        val browser = activity.supportFragmentManager.browser()!!
        // Seeing Download listed shows that the first screen lists the storage root itself.
        waitUntil { "Download" in browser.list().titles() }
        browser.requireView().findViewById<Button>(R.id.btn_move_here)!!.performClick()
        waitUntil { activity.supportFragmentManager.browser() == null }
        // Move Here on that first screen moves the clip straight into the storage root.
        assertTrue(File(root, "clip.mp4").isFile)
    }

    /** Opens the settings' download-folder picker, lets [browse] act on it, taps Select and answers the folder stored and the one shown. */
    private fun pickDownloadFolder(browse: (FileMoveToDialogFragment) -> Unit): Pair<String, String> {
        val settings = SettingsFragment()
        // commitNow adds the settings at once, so its view exists for the click on the next line.
        activity.supportFragmentManager.beginTransaction().add(R.id.child_fragment_container, settings).commitNow()
        settings.requireView().findViewById<View>(R.id.ll_download_path)!!.performClick()
        // The download-path row first opens a chooser in the settings' child manager, and the
        // browser opens from its cl_phone entry.
        waitUntil { settings.childFragmentManager.fragments.isNotEmpty() }
        settings.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.cl_phone)!!.performClick()
        waitUntil { settings.childFragmentManager.browser()?.view != null }
        val browser = settings.childFragmentManager.browser()!!
        val select = browser.requireView().findViewById<Button>(R.id.btn_move_here)!!
        // In this role the same button reads Select instead of Move Here.
        assertEquals(activity.getString(R.string.files_dialog_select), select.text.toString())
        browse(browser)
        select.performClick()
        waitUntil { settings.childFragmentManager.browser() == null }
        // The pair holds the download path now kept by the storage and the path text the settings
        // row shows.
        return storage.getDownloadPath() to settings.requireView().findViewById<TextView>(R.id.tv_download_path_description)!!.text.toString()
    }

    @Test
    fun theDownloadFolderPickerSetsTheFolderTheNextDownloadGoesTo() {
        // Inner gives MyDownloads a row, so seeing only Inner proves the browser has gone into
        // MyDownloads.
        File(root, "MyDownloads/Inner").mkdirs()
        val folder = File(root, "MyDownloads").path
        assertEquals(folder to folder, pickDownloadFolder { browser ->
            browser.list().tap("MyDownloads")
            waitUntil { browser.list().titles() == listOf("Inner") }
        })
        // The storage root itself is stored and shown alike.
        assertEquals(root.path to root.path, pickDownloadFolder { browser -> waitUntil { "MyDownloads" in browser.list().titles() } })
    }
}
