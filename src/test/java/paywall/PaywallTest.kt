/*
 * Checks which paywall the main screen shows, and what it displays, for combinations of feature
 * flags, server-reported country and stored state against a LocalApiServer. prepare writes the
 * flag set into the DataStore and loads the content once, so the geo code is stored before
 * MainActivity starts. startMain then builds the activity and idles the main looper. The helpers
 * poll for the home page's pro label and for a SubscriptionPricesDialog with a view, because both
 * appear asynchronously. Teardown closes the activity and the server, clears the port property and
 * stops Koin.
 */
package paywall

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import app.dialog.ContentRepository
import app.paywall.SubscriptionPricesDialog
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import net.galvivik.helper.main.MainActivity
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
import evralin.ShouldShowEvraLinDialogUseCase
import storage.SnapshotStore
import ui.entranceoffer.EntranceOfferDialog
import ui.robokassa.EvraLinDialog
import testing.waitUntil

/** The paywall with its prices, as the main screen opens it under the manifest's App. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val server = LocalApiServer()
    private val koin get() = GlobalContext.get()
    /**
     * Holds at most one activity per test. It stays null if a test fails before startMain, hence
     * the safe calls in teardown.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun pointAtLocalServer() {
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.close()
        // Later tests talk to their own servers.
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /** Turns on [flags] and stores the geo code the local server reports. */
    private fun prepare(vararg flags: FeatureFlag) {
        runBlocking {
            // The edit replaces the stored set, so any flag not passed is off for the test.
            koin.get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = flags.map { f -> f.key }.toSet() }
        }
        var done = false
        // first() takes only the first emission. done is set on the IO thread and polled from the
        // test thread until it flips.
        CoroutineScope(Dispatchers.IO).launch { koin.get<ContentRepository>().loadContent().first(); done = true }
        waitUntil("geo stored") { done }
    }

    private fun startMain(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling runs the startup work that the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    private fun MainActivity.paywall(): View {
        waitUntil("paywall shown") {
            supportFragmentManager.fragments.any { it is SubscriptionPricesDialog && it.view != null }
        }
        // The last instance is returned because more than one paywall can be added during startup.
        return supportFragmentManager.fragments.filterIsInstance<SubscriptionPricesDialog>().last().requireView()
    }

    private fun MainActivity.proLabel(): View {
        waitUntil("home page") { supportFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        val label = supportFragmentManager.findFragmentByTag("browser_tag")!!.requireView().findViewById<View>(R.id.tv_pro_version)!!
        waitUntil("pro label") { label.visibility == View.VISIBLE }
        return label
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theStartPaywallShowsTheDollarPlansAndClosesToTheRegularVersion() {
        // With these two flags the paywall opens at start without any click.
        prepare(FeatureFlag.SUBSCRIPTION, FeatureFlag.REMOVE_START_INTERSTITIAL)
        val analytics = FirebaseAnalytics.getInstance(koin.get())
        val before = analytics.getLoggedEvents().size
        val activity = startMain()
        val paywall = activity.paywall()
        // Without setCountry the local server reports US, and that code is what loadContent
        // stored.
        assertEquals("US", runBlocking { koin.get<SnapshotStore>().getGeoCode().first() })
        assertTrue(analytics.getLoggedEvents().drop(before).any { it.name == "subscription_trial_open" })

        // Prices arrive after the dialog is shown; a non-empty second price marks their arrival.
        waitUntil("prices") { paywall.text(R.id.tv_second_price).isNotEmpty() }
        assertEquals("$6.99 per month", paywall.text(R.id.tv_first_price))
        assertEquals("$4.99 per month", paywall.text(R.id.tv_second_price))
        // On the US path there is no agreement box, continue is enabled at once and the restore
        // link is hidden.
        assertEquals(View.GONE, paywall.findViewById<View>(R.id.cb_agreement)!!.visibility)
        assertTrue(paywall.findViewById<View>(R.id.btn_continue)!!.isEnabled)
        assertEquals(View.GONE, paywall.findViewById<View>(R.id.tv_restore)!!.visibility)

        // Counts the paywalls before the click, since the start may have added more than one;
        // closing to the regular version removes exactly one.
        val shown = activity.supportFragmentManager.fragments.count { it is SubscriptionPricesDialog }
        paywall.findViewById<View>(R.id.tv_continue_with_regular_version)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown - 1, activity.supportFragmentManager.fragments.count { it is SubscriptionPricesDialog })
    }

    @Test
    fun theEntranceOffersGetDiscountOpensThePaywallWithTheDiscount() {
        // ENTRANCE_OFFER adds the entrance offer dialog at start, and its get-discount button is
        // clicked below.
        prepare(FeatureFlag.SUBSCRIPTION, FeatureFlag.REMOVE_START_INTERSTITIAL, FeatureFlag.ENTRANCE_OFFER)
        val activity = startMain()
        waitUntil("entrance offer") { activity.supportFragmentManager.fragments.any { it is EntranceOfferDialog && it.view != null } }
        activity.supportFragmentManager.fragments.first { it is EntranceOfferDialog && it.view != null }
            .requireView().findViewById<View>(R.id.btn_get_discount)!!.performClick()
        // The start's own paywall may open too; the discount one is the one for this source.
        val discount = { activity.supportFragmentManager.fragments.firstOrNull { it is SubscriptionPricesDialog && it.view != null &&
            it.requireArguments().getString("argument_redirect_from") == "entrance_offer_get_discount_click" } }
        waitUntil("paywall shown") { discount() != null }
        val paywall = discount()!!.requireView()
        waitUntil("prices") { paywall.text(R.id.tv_second_price).isNotEmpty() }
        // The discount paywall shows the discounted price in the second price slot.
        assertEquals("$1.99 per month, discount", paywall.text(R.id.tv_second_price))
    }

    @Test
    fun withTheTrialDueTheStartShowsTheTrialPaywallInstead() {
        prepare(FeatureFlag.SUBSCRIPTION, FeatureFlag.REMOVE_START_INTERSTITIAL, FeatureFlag.PAYWALL_TRIAL)
        // Stores the current time under ShouldShowEvraLinDialogUseCase.LAST_SHOWN_KEY. With
        // PAYWALL_TRIAL on, the start then shows EvraLinDialog and adds no
        // SubscriptionPricesDialog at all.
        runBlocking { koin.get<DataStore<Preferences>>().edit { it[ShouldShowEvraLinDialogUseCase.LAST_SHOWN_KEY] = System.currentTimeMillis() } }
        val activity = startMain()
        waitUntil("trial paywall") { activity.supportFragmentManager.fragments.any { it is EvraLinDialog && it.view != null } }
        assertFalse(activity.supportFragmentManager.fragments.any { it is SubscriptionPricesDialog })
    }

    @Test
    fun inRussiaTheHomeLabelOpensTheRublePlanBehindTheAgreement() {
        // The country has to be set before prepare, because prepare is what stores the geo code
        // the server reports.
        server.setCountry("127.0.0.1", "RU")
        prepare(FeatureFlag.SUBSCRIPTION)
        val activity = startMain()
        activity.proLabel().performClick()

        val paywall = activity.paywall()
        waitUntil("prices") { paywall.text(R.id.tv_second_price).isNotEmpty() }
        // The ruble plan shows a single price: the first price is gone, the second holds the ruble
        // amount, and restore is visible.
        assertEquals(View.GONE, paywall.findViewById<View>(R.id.tv_first_price)!!.visibility)
        assertEquals("330 ₽ per month", paywall.text(R.id.tv_second_price))
        assertEquals(View.VISIBLE, paywall.findViewById<View>(R.id.tv_restore)!!.visibility)
        val continueButton = paywall.findViewById<View>(R.id.btn_continue)!!
        val agreement = paywall.findViewById<View>(R.id.cb_agreement)!!
        // Continue stays disabled until the agreement is ticked; one click on the box enables it.
        assertEquals(View.VISIBLE, agreement.visibility)
        assertFalse(continueButton.isEnabled)
        agreement.performClick()
        assertTrue(continueButton.isEnabled)
    }

    @Test
    fun withTheHtmlFlagThePaywallShowsTheDocumentFromFirestore() {
        // The HTML document is added to the paywall collection before the screen starts, so the
        // paywall finds it when it reads the collection.
        FirebaseFirestore.getInstance().collection("paywall").add(mapOf("html" to "<h1>Pro</h1>"))
        prepare(FeatureFlag.SUBSCRIPTION, FeatureFlag.HTML_PAYWALL)
        val activity = startMain()
        activity.proLabel().performClick()
        val paywall = activity.paywall()
        // With HTML_PAYWALL on, the WebView becomes visible and the default layout is hidden. The
        // document's html field is loaded through loadDataWithBaseURL.
        waitUntil("html paywall") { paywall.findViewById<View>(R.id.wv_paywall)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, paywall.findViewById<View>(R.id.ll_default_paywall)!!.visibility)
        assertEquals("<h1>Pro</h1>", shadowOf(paywall.findViewById<android.webkit.WebView>(R.id.wv_paywall)!!).lastLoadDataWithBaseURL.data)
    }
}
