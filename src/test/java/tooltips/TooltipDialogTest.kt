/*
 * Starts MainActivity and reads IsNeedShowTooltipUseCase from the global Koin context. It then
 * shows the tooltip dialog for "player" and taps its root view, expecting the dialog to close and
 * the use case to stop asking for that tooltip. tearDown resets what the test leaves in static
 * state (the activity, the Koin context and WorkManager's delegate) so the next Robolectric test
 * can build its own.
 */
package tooltips

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.tooltips.IsNeedShowTooltipUseCase
import com.example.savefromNew.R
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
import org.robolectric.android.controller.ActivityController

/** The player tooltip under the manifest's App graph: shown until tapped, then remembered. */
@RunWith(RobolectricTestRunner::class)
class TooltipDialogTest {

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.destroy()
        // Koin keeps one global context, and starting a second while one runs throws, so it is
        // stopped for the next test.
        stopKoin()
        // Clears the WorkManager instance set through setDelegate, which is static and would
        // otherwise outlive this test.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun thePlayerTooltipShowsAndATapRemembersIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        val isNeedShow = GlobalContext.get().get<IsNeedShowTooltipUseCase>()
        // Precondition: before any tap the player tooltip is still due, so the false at the end
        // shows that the tap changed it.
        assertTrue(runBlocking { isNeedShow("player").first() })

        val dialog = TooltipDialogFragment().apply { arguments = bundleOf("tooltip_id" to "player") }
        dialog.show(activity.supportFragmentManager, null)
        // Runs the queued fragment transaction so the dialog's view exists before requireView.
        shadowOf(Looper.getMainLooper()).idle()
        val tooltip = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.cl_player_tooltip)!!
        assertEquals(View.VISIBLE, tooltip.visibility)
        assertEquals(activity.getString(R.string.player_tooltip), (tooltip.getChildAt(0) as android.widget.TextView).text.toString())

        dialog.requireView().performClick()
        val end = System.currentTimeMillis() + 10_000
        // Dismissal after the tap may need several looper turns, so the dialog is polled for up to
        // 10 s, idling the looper each round.
        while (dialog.isAdded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(dialog.isAdded)
        assertFalse(runBlocking { isNeedShow("player").first() })
    }
}
