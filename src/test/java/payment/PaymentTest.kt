/*
 * Pays for a subscription plan end to end against a LocalApiServer. The main screen's pro label
 * opens the paywall, its continue button starts the payment activity, and that activity's WebView
 * loads the checkout. A simulated return URL then makes the app look the order up on the server.
 * The server's port is published as a system property before each test and cleared afterwards.
 * valueOf runs suspend reads on the IO dispatcher and polls until they finish. Every activity
 * controller is kept so that teardown can stop them all.
 */
package payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import app.paywall.SubscriptionPricesDialog
import com.example.savefromNew.R
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentActivity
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
import androidx.appcompat.app.AlertDialog
import testing.shownDialog
import testing.shows
import storage.KeyValueStore
import successdialog.SuccessSubscribedDialog
import testing.waitUntil

/** A plan of the paywall paid in the payment screen's checkout, against the local order server. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * JUnit creates a new test instance per method, so each test gets its own server and port.
     */
    private val server = LocalApiServer()
    private val koin get() = GlobalContext.get()
    /**
     * Every controller built in a test goes here, so teardown can pause, stop and destroy each
     * activity in lifecycle order.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun pointAtLocalServer() {
        // Published under ClientDefinition.LOCAL_API_PORT before the test body runs, so clients
        // created afterwards point at this server's port.
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        server.close()
        // Later tests talk to their own servers.
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    // The order is looked up 35 s after the return page starts (on the IO dispatcher, in real time).

    private fun <T> valueOf(block: suspend () -> T): T {
        // Stays null until the block ends. runCatching keeps an exception from the IO coroutine so
        // that getOrThrow rethrows it on the test thread instead of losing it.
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        // Polls until the launched block has stored its result; a failure inside the block
        // surfaces through getOrThrow on the next line.
        waitUntil("value", 60) { result != null }
        return result!!.getOrThrow()
    }

    /** From the home page's pro label in Russia: the paywall's plan opens the payment screen. */
    private fun openCheckout(): PaymentActivity {
        // The server reports RU for the loopback address. That selects the Russian path, with a
        // ruble plan behind an agreement checkbox.
        server.setCountry("127.0.0.1", "RU")
        runBlocking {
            koin.get<DataStore<Preferences>>().edit {
                // The edit replaces the whole feature set, so only SUBSCRIPTION and PAYWALL_TRIAL
                // are on.
                it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.SUBSCRIPTION.key, FeatureFlag.PAYWALL_TRIAL.key)
            }
        }
        // Loading the content once before the main screen starts stores the server-reported geo.
        // The loaded value itself is discarded.
        valueOf { koin.get<ContentRepository>().loadContent().first() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
        // The home page fragment and its pro label appear asynchronously, so each one is polled
        // for before it is used.
        waitUntil("home page", 60) { main.supportFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        val label = main.supportFragmentManager.findFragmentByTag("browser_tag")!!.requireView().findViewById<View>(R.id.tv_pro_version)!!
        waitUntil("pro label", 60) { label.visibility == View.VISIBLE }
        label.performClick()
        waitUntil("paywall", 60) { main.supportFragmentManager.fragments.any { it is SubscriptionPricesDialog && it.view != null } }
        // The last matching dialog is taken because more than one paywall can be in the manager at
        // once.
        val paywall = main.supportFragmentManager.fragments.last { it is SubscriptionPricesDialog }.requireView()
        waitUntil("agreement", 60) { paywall.findViewById<View>(R.id.cb_agreement)!!.visibility == View.VISIBLE }
        // Continue stays disabled until the agreement box is ticked, so the tick has to come
        // before the continue click.
        paywall.findViewById<View>(R.id.cb_agreement)!!.performClick()
        paywall.findViewById<View>(R.id.btn_continue)!!.performClick()

        // Robolectric only records the start. The recorded intent is passed to buildActivity, so
        // its extras reach the payment screen.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, intent.component!!.className)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().also { controllers += it }.get()
        val webView = payment.findViewById<WebView>(R.id.wv_checkout)!!
        // The checkout page loads asynchronously; lastLoadedUrl stays null until the WebView is
        // asked to load it.
        waitUntil("checkout loaded", 60) { shadowOf(webView).lastLoadedUrl != null }
        return payment
    }

    /**
     * Simulates the checkout redirecting back by calling the WebView client's onPageStarted
     * directly with the return URL. The id query value becomes the looked-up invoice, which is
     * inv-7 in the paid test.
     */
    private fun PaymentActivity.returnFromCheckout(url: String) {
        val webView = findViewById<WebView>(R.id.wv_checkout)!!
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
    }

    @Test
    fun anUnpaidCheckoutIsRefusedAndTheAppStaysUnsubscribed() {
        val payment = openCheckout()
        val webView = payment.findViewById<WebView>(R.id.wv_checkout)!!
        // The checkout URL carries the chosen plan as its planId query parameter.
        assertEquals("https://checkout.shop.example/billing/robokassa/checkout?planId=4088440", shadowOf(webView).lastLoadedUrl)

        // inv-5 is never marked paid on the server, so the order lookup reports it as unpaid.
        payment.returnFromCheckout("https://checkout.shop.example/billing/robokassa/result?id=inv-5&email=buyer@example.com")
        val error = payment.getString(R.string.subscription_payment_fail)
        // The error dialog only appears after the delayed order lookup, so it is polled for
        // instead of asserted at once.
        shownDialog<AlertDialog>("the payment error", 60) { it.shows(error) }
        // A refused payment leaves the stored subscription status false and the selection mode
        // inactive.
        assertFalse(valueOf { koin.get<KeyValueStore>().getSubscriptionStatus().first() })
        assertEquals(SelectionMode.INACTIVE, valueOf { koin.get<ContentRepository>().selectionMode().first() })
    }

    @Test
    fun aPaidOrderSubscribesAndShowsTheSuccessDialogWithItsCalendarReminder() {
        // A calendar app takes the trial's reminder.
        val calendar = ComponentName("com.example.calendar", "com.example.calendar.EditEvent")
        // Registers a calendar activity in the shadow package manager with an ACTION_INSERT filter
        // for the event item type, so the add-to-calendar intent resolves to a target.
        shadowOf(koin.get<android.content.Context>().packageManager).apply {
            addActivityIfNotPresent(calendar)
            addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("vnd.android.cursor.item/event")
            })
        }
        val payment = openCheckout()
        // Marks inv-7 as paid with the buyer's email before the return URL is delivered, so the
        // lookup finds a paid order.
        server.setPaid("inv-7", "buyer@example.com")
        payment.returnFromCheckout("https://checkout.shop.example/billing/robokassa/result?id=inv-7&email=buyer@example.com")

        // The success dialog is found by its tag once its view exists, which happens only after
        // the lookup succeeds.
        waitUntil("success dialog", 60) { payment.supportFragmentManager.findFragmentByTag("success_subscribed_dialog_tag")?.view != null }
        assertTrue(valueOf { koin.get<KeyValueStore>().getSubscriptionStatus().first() })
        assertEquals(SelectionMode.ACTIVE, valueOf { koin.get<ContentRepository>().selectionMode().first() })
        // On success the looked-up invoice id is saved in the stored credentials.
        assertEquals("inv-7", valueOf { koin.get<KeyValueStore>().getCredentials().first() }.invoiceId)

        val dialog = payment.supportFragmentManager.findFragmentByTag("success_subscribed_dialog_tag") as SuccessSubscribedDialog
        dialog.requireView().findViewById<View>(R.id.btn_add_to_calendar)!!.performClick()
        waitUntil("screen closed", 60) { payment.isFinishing }
        // The calendar takes the reminder, and the app starts over from its launcher.
        val started = listOf(shadowOf(payment).nextStartedActivity, shadowOf(payment).nextStartedActivity)
        assertTrue(started.any { it.action == Intent.ACTION_INSERT && it.type == "vnd.android.cursor.item/event" })
        assertTrue(started.any { it.action == Intent.ACTION_MAIN && it.component!!.className == "net.galvivik.helper.splash.SplashActivity" })
    }
}
