/*
 * Opens RenameFileDialog over MainActivity on real files in the download folder, and checks both a
 * refused rename and an accepted one. The result listener sits on the activity's fragment manager
 * under the same request key given to the dialog. The result bundle stays null until a rename
 * succeeds. The main looper is idled after each click so the dialog's work runs before the
 * assertions.
 */
package rename

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import app.rename.RenameFileDialog
import app.storage.Storage
import java.io.File
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The rename dialog under the manifest's App graph, on real files in the download folder. */
@RunWith(RobolectricTestRunner::class)
class RenameFileDialogTest {

    /**
     * Kept so tearDown can destroy the activity; it stays null if the test fails before the
     * activity is built.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.destroy()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun okRenamesTheFileOnDiskAndSendsTheNewNameButRefusesATakenName() {
        val folder = File(GlobalContext.get().get<Storage>().getDownloadPath()).apply { mkdirs() }
        val clip = File(folder, "Clip.mp4").apply { writeText("video") }
        // A second file whose base name the first attempt collides with.
        File(folder, "Taken.mp4").writeText("other")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("request_key_file_renamed_downloads", activity) { _, bundle -> result = bundle }

        // Arguments are position 3, the name shown without extension, the file path and the
        // request key; position 3 comes back as argument_position.
        val dialog = RenameFileDialog.newInstance(3, "Clip", clip.path, "request_key_file_renamed_downloads")
        dialog.show(activity.supportFragmentManager, null)
        // Idling lets the dialog build its view, so binding is set.
        shadowOf(Looper.getMainLooper()).idle()
        val input = dialog.binding!!.textInputLayout
        assertEquals("Clip", input.editText!!.text.toString())
        val ok = (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

        input.editText!!.setText("Taken")
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A taken name sets an error on the input, leaves the file in place and sends no result.
        assertEquals("A file with this name already exists", input.error.toString())
        assertTrue(clip.exists())
        assertNull(result)

        input.editText!!.setText("Holiday clip")
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(clip.exists())
        // The space becomes an underscore and the extension is kept: "Holiday clip" gives
        // Holiday_clip.mp4, with the content unchanged.
        assertEquals("video", File(folder, "Holiday_clip.mp4").readText())
        // The name sent back has no extension.
        assertEquals("Holiday_clip", result!!.getString("result_key_rename"))
        assertEquals(3, result!!.getInt("argument_position"))
        // After a successful rename the dialog is dismissed.
        assertFalse(dialog.isAdded)
    }
}
