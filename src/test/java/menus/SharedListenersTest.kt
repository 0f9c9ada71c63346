/*
 * Drives the settings screen, the support screen, the download-folder dialog and the
 * playback-speed dialog with real clicks under Robolectric. It then checks what each click leaves
 * behind: the clipboard contents, the last analytics event, dismissed dialogs and the speed of the
 * shared player. Each test builds a FragmentActivity, attaches the screen under test and idles the
 * main looper after every click, so queued fragment transactions and posted work run before the
 * assertions. Teardown destroys the activities, stops Koin and clears the WorkManager delegate, so
 * the next test starts without any of this test's global state.
 */
package menus

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.downloadpath.ChangeDownloadPathDialog
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import com.google.android.exoplayer2.ExoPlayer
import app.ui.player.SpeedDialogFragment
import settings.ui.SettingsFragment
import testing.destroyActivities
import testing.tracked
import ui.feedback.SupportFragment

/** The settings, support, download-folder and speed screens' clicks go through the shared listeners. */
@RunWith(RobolectricTestRunner::class)
class SharedListenersTest {

    @After
    fun tearDown() {
        // Activities are destroyed first, while the Koin graph they were built from still exists.
        destroyActivities()
        stopKoin()
        // Clears the process-wide WorkManager instance so that the next test's application can set
        // up its own.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Runs every task due on Robolectric's main looper; fragment commits, dialog shows and
     * dismissals posted by a click only take effect after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun supportCopiesTheAddressAndTheDownloadFolderOptionClosesAndLogsItsStorage() {
        // The activity has no layout of its own, so a bare FrameLayout with the container id
        // becomes its content view to host the settings fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get().apply {
            setContentView(FrameLayout(this).apply { id = R.id.child_fragment_container })
        }
        val settings = SettingsFragment()
        // commitNow attaches the fragment synchronously, so requireView works for the first click
        // below.
        activity.supportFragmentManager.beginTransaction().add(R.id.child_fragment_container, settings).commitNow()
        idle()

        // The write-message row opens the support screen on the activity's own fragment manager,
        // where it is looked up by its "support_tag" tag.
        settings.requireView().findViewById<View>(R.id.tv_write_message)!!.performClick()
        idle()
        val support = activity.supportFragmentManager.findFragmentByTag("support_tag") as SupportFragment
        support.requireView().findViewById<View>(R.id.iv_copy)!!.performClick()
        idle()
        // The copy icon places the support address on the system clipboard as the first item of
        // the primary clip.
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("support@example.com", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The analytics instance is taken from the application before the click, so the event that
        // the option click logs can be read from it afterwards.
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        settings.requireView().findViewById<View>(R.id.ll_download_path)!!.performClick()
        idle()
        // The download-path dialog is added to the settings fragment's child manager, and single()
        // fails if none or more than one is there.
        val dialog = settings.childFragmentManager.fragments.filterIsInstance<ChangeDownloadPathDialog>().single()
        // Choosing phone storage both logs settings_download_path_option with storage_option
        // "phone" and dismisses the dialog, which is why isAdded is false after idling.
        dialog.requireView().findViewById<View>(R.id.cl_phone)!!.performClick()
        idle()
        val event = analytics.getLoggedEvents().last()
        assertEquals("settings_download_path_option", event.name)
        assertEquals("phone", event.params.getString("storage_option"))
        assertTrue(!dialog.isAdded)
    }

    @Test
    fun theSpeedDialogsSharedRowsSetThePlayersSpeed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get()
        // The ExoPlayer single from the Koin graph is the same player that the speed dialog
        // changes, so its playback parameters show the row's effect.
        val player = GlobalContext.get().get<ExoPlayer>()
        // Each pair maps a row id to the speed it must set. A fresh dialog is shown on every pass
        // because each row click dismisses the dialog.
        for ((row, speed) in listOf(R.id.tv_speed_05 to 0.5f, R.id.tv_speed_125 to 1.25f, R.id.tv_speed_2 to 2f)) {
            val dialog = SpeedDialogFragment().also { it.show(activity.supportFragmentManager, null); idle() }
            dialog.requireView().findViewById<View>(row)!!.performClick()
            idle()
            // Exact float equality holds because 0.5, 1.25 and 2 are all exactly representable.
            assertEquals(speed, player.playbackParameters.speed)
            assertTrue(!dialog.isAdded)
        }
    }
}
