package fileinfo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.waitUntil

/** The file info dialog under the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class FileInfoDialogTest {

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.destroy()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun showsTheFileInfoHidesAnEmptyDurationAndTheFullPathOnTap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        val logged = FirebaseAnalytics.getInstance(activity).getLoggedEvents().size
        val path = "/storage/emulated/0/Download/Photo.jpg"
        val dialog = FileInfoDialogFragment.newInstance("jpg", path, "05.03.2024", "1.2 MB", "", "640x480", R.drawable.ic_app_type_image)
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()

        assertEquals("jpg", view.findViewById<TextView>(R.id.tv_type_desc)!!.text.toString())
        assertEquals("05.03.2024", view.findViewById<TextView>(R.id.tv_created_desc)!!.text.toString())
        assertEquals("1.2 MB", view.findViewById<TextView>(R.id.tv_weight_desc)!!.text.toString())
        assertEquals("640x480", view.findViewById<TextView>(R.id.tv_size_desc)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_size_title)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_duration_title)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_duration_desc)!!.visibility)
        val event = FirebaseAnalytics.getInstance(activity).getLoggedEvents().drop(logged).single { it.name == "files_info" }
        assertEquals("jpg", event.params.getString("file_format"))

        view.findViewById<TextView>(R.id.tv_download_path_desc)!!.performClick()
        // The full path's dialog, found by what it is (a dialog left by an earlier test may be newer).
        waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val pathDialog = ShadowDialog.getShownDialogs().single { it is AlertDialog && it.isShowing } as AlertDialog
        assertEquals(path, pathDialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
