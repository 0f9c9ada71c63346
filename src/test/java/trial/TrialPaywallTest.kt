package trial

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import app.dialog.ContentRepository
import com.example.savefromNew.R
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ui.robokassa.EvraLinDialog
import testing.waitUntil

/** The trial paywall dialog and the rule that decides when it is due, in the App's graph. */
@RunWith(RobolectricTestRunner::class)
class TrialPaywallTest {

    private val server = LocalApiServer()
    /**
     * Looked up on every access rather than kept, since tearDown stops the Koin context it comes
     * from.
     */
    private val koin get() = GlobalContext.get()
    private var controller: ActivityController<FragmentActivity>? = null

    @Before
    fun pointAtLocalServer() {
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
    }

    @After
    fun tearDown() {
        // Winds the activity down through pause and stop before destroy. The ?. calls skip this
        // when a test never built one, as the flag test does.
        controller?.pause()?.stop()?.destroy()
        server.close()
        // Later tests talk to their own servers.
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Runs block on Dispatchers.IO while waitUntil keeps idling the main looper, so work the block
     * posts to the main thread can run; runBlocking would hold that looper on the test thread.
     * runCatching brings a failure back for getOrThrow to rethrow here, and a block still running
     * after 15 s fails the test.
     */
    private fun <T> valueOf(block: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        waitUntil("value") { result != null }
        return result!!.getOrThrow()
    }

    private fun showTrial(country: String): View {
        server.setCountry("127.0.0.1", country)
        // Waits for the first content load after the country is set, before any UI exists.
        valueOf { koin.get<ContentRepository>().loadContent().first() }
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = EvraLinDialog().apply {
            arguments = bundleOf("paywall_trial_arguments_redirect_from_key" to "paywall_trial_argument_redirect_from_quality")
        }
        dialog.show(controller!!.get().supportFragmentManager, null)
        // The dialog's view appears only after the looper runs the show transaction, hence the
        // wait.
        waitUntil("dialog") { dialog.view != null }
        val view = dialog.requireView()
        waitUntil("trial info") { view.findViewById<TextView>(R.id.tv_trial_info)!!.text.isNotEmpty() }
        return view
    }

    @Test
    fun outsideRussiaTheTrialIsInDollarsWithTheFreeDownloadOffer() {
        val view = showTrial("US")
        assertEquals("7 days free, then \$3.99 per month", view.findViewById<TextView>(R.id.tv_trial_info)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.cb_agreement)!!.visibility)
        assertTrue(view.findViewById<View>(R.id.btn_start_trial)!!.isEnabled)
        assertEquals("Download for free or watch an ad", view.findViewById<TextView>(R.id.tv_rewarded)!!.text.toString())
    }

    @Test
    fun inRussiaTheTrialIsInRublesBehindTheAgreement() {
        val view = showTrial("RU")
        // The trial text may fill in before the ruble price reaches it, so the test waits for 299₽
        // rather than reading it once.
        waitUntil("rubles") { view.findViewById<TextView>(R.id.tv_trial_info)!!.text.contains("299₽") }
        val button = view.findViewById<View>(R.id.btn_start_trial)!!
        val agreement = view.findViewById<View>(R.id.cb_agreement)!!
        assertEquals(View.VISIBLE, agreement.visibility)
        assertFalse(button.isEnabled)
        agreement.performClick()
        assertTrue(button.isEnabled)
    }

    @Test
    fun theTrialIsDueOnlyWithItsFlagAndWithinADayOfTheMarkedTime() {
        val client = koin.get<NetworkClient>()
        fun flag(on: Boolean) = runBlocking {
            koin.get<DataStore<Preferences>>().edit {
                // Replaces the whole feature set: on holds only PAYWALL_TRIAL's key, off holds
                // none.
                it[HasFeatureUseCase.FEATURES_KEY] = if (on) setOf(FeatureFlag.PAYWALL_TRIAL.key) else emptySet()
            }
        }
        flag(true)
        // Never marked: not due, and the time is marked now; within the day that follows it is due.
        assertFalse(valueOf { client.shouldShow().first() })
        assertTrue(valueOf { client.shouldShow().first() })
        flag(false)
        // With the flag off the answer is false even inside the marked day.
        assertFalse(valueOf { client.shouldShow().first() })
    }
}
