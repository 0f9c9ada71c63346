/*
 * Shows the old files screen's FilesMenuDialog on a plain FragmentActivity over a 1536-byte
 * notes.txt, then checks what each row does. menu() builds the dialog with the name, path,
 * extension, position 4 and a tab index, then idles the main looper so it is shown. tap() clicks a
 * row, idles, and asserts that the dialog dismissed itself. Fields are created per test instance,
 * so each test gets a fresh activity and file.
 */
package menus

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.files.menu.FilesMenuDialog
import app.rename.RenameFileDialog
import fileinfo.FileInfoDialogFragment
import com.example.savefromNew.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.destroyActivities
import testing.tracked

/** The old files screen's item menu (app/files/menu), opened as that screen opens it. */
@RunWith(RobolectricTestRunner::class)
class OldFilesMenuTest {

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get()
    private val file = File(RuntimeEnvironment.getApplication().filesDir, "notes.txt").apply { writeBytes(ByteArray(1536)) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The position argument 4 is what the select row should send back.
     */
    private fun menu(tabIndex: Int, extension: String = "txt") = FilesMenuDialog.newInstance(file.name, file.path, extension, 4, tabIndex).also {
        it.show(activity.supportFragmentManager, null)
        idle()
    }

    private fun FilesMenuDialog.tap(row: Int) {
        requireView().findViewById<View>(row)!!.performClick()
        idle()
        assertFalse(isAdded)
    }

    @Test
    fun allFilesMenuSelectsRenamesAndShowsInfoForItsFile() {
        var selected: Bundle? = null
        // The listener is registered before the tap so the select-mode result is caught.
        activity.supportFragmentManager.setFragmentResultListener("request_key_enable_select_mode_all_files", activity) { _, b -> selected = b }
        val first = menu(0)
        // Convert shows on the video tab only.
        assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.tv_convert)!!.visibility)
        first.tap(R.id.tv_select)
        // The returned position echoes the 4 that menu() passed.
        assertEquals(4, selected!!.getInt("bundle_key_position"))

        menu(0).tap(R.id.tv_rename)
        val rename = activity.supportFragmentManager.fragments.filterIsInstance<RenameFileDialog>().single().requireArguments()
        // Rename should get "notes" without ".txt", the full path, and the all-files renamed
        // request key.
        assertTrue(rename.keySet().map { rename.get(it) }.containsAll(listOf("notes", file.path, "request_key_file_renamed_all_files")))

        menu(0).tap(R.id.tv_info)
        val info = activity.supportFragmentManager.fragments.filterIsInstance<FileInfoDialogFragment>().single().requireArguments()
        // 1536 / 1024 = 1.5, hence "1.5 KB".
        assertEquals("1.5 KB", info.getString("argument_weight"))
        // The txt extension is expected to map to the document icon.
        assertEquals(R.drawable.ic_app_type_document, info.getInt("argument_image"))
    }

    @Test
    fun aFolderCannotBeSharedAndTheVideoTabOffersConvert() {
        // Passing the extension "folder" is expected to hide the share row.
        val folderMenu = menu(0, "folder")
        assertEquals(View.GONE, folderMenu.requireView().findViewById<View>(R.id.tv_share)!!.visibility)
        folderMenu.dismiss()
        // Tab index 1 with an mp4 shows convert, where tab 0 hid it.
        assertEquals(View.VISIBLE, menu(1, "mp4").requireView().findViewById<View>(R.id.tv_convert)!!.visibility)
    }
}
