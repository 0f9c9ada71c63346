/*
 * Drives MainActivity under Robolectric from launch to the disable-ads dialog shown after the
 * start's interstitial, then follows each of its buttons. Closing the dialog logs analytics,
 * disabling ads opens the subscription paywall, and signing in opens the sign-in dialog, whose
 * Google and e-mail paths each end in an error toast. The app's API client is pointed at a fresh
 * LocalApiServer through a system property, which must be set before any activity is built.
 * tearDown undoes the global state the app leaves in the JVM (the activity, the server, the
 * property, Koin and WorkManager's delegate), so each test starts from nothing.
 */
package signin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import app.paywall.SubscriptionPricesDialog
import app.signin.ViewConstants
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import disableads.DisableAdsDialog
import localapi.LocalApiServer
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import testing.waitUntil

/** The disable-ads dialog after the start's interstitial, and the sign-in dialogs it leads to. */
@RunWith(RobolectricTestRunner::class)
class DisableAdsAndSignInTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * server and port.
     */
    private val server = LocalApiServer()
    /**
     * Null until disableAdsOnStart builds the activity; the safe calls in tearDown skip the
     * lifecycle when a test never built one.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun pointAtLocalServer() {
        // Runs before the test body, so the activity built later reads this port from its first
        // API call.
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
    }

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy, as a device does when leaving it,
        // before the server it talks to is closed.
        controller?.pause()?.stop()?.destroy()
        server.close()
        // Later tests talk to their own servers.
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
        // The app's Koin context outlives the test in this JVM; stopping it lets the next test's
        // application start its own.
        stopKoin()
        // Drops WorkManager's static instance, so the next test's application initializes one
        // bound to itself.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Polls until a fragment of type T is added and its dialog is showing, then returns the newest
     * added fragment of that type; T must be a DialogFragment, or the cast inside the wait fails.
     */
    private inline fun <reified T> MainActivity.shown(): T {
        waitUntil("${T::class.java.simpleName} shown") {
            supportFragmentManager.fragments.any { it is T && (it as androidx.fragment.app.DialogFragment).dialog?.isShowing == true }
        }
        return supportFragmentManager.fragments.last { it is T } as T
    }

    /**
     * setup() creates, starts and resumes the activity; the controller is kept so tearDown can end
     * it.
     */
    private fun disableAdsOnStart(): Pair<MainActivity, DisableAdsDialog> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        return activity to activity.shown<DisableAdsDialog>()
    }

    @Test
    fun afterTheStartInterstitialTheDisableAdsDialogLogsAndCloses() {
        val analytics = FirebaseAnalytics.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        // The count taken before launch limits the check below to events logged during this
        // launch.
        val before = analytics.getLoggedEvents().size
        val (_, dialog) = disableAdsOnStart()
        assertTrue(analytics.getLoggedEvents().drop(before).any { it.name == "ads_interstitial_close" })

        dialog.requireView().findViewById<View>(R.id.btn_continue_with_ads)!!.performClick()
        // Runs the main looper's posted work, so the dismissal and its analytics call finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        // last(): the close event has to be the most recent one logged, not just one of them.
        assertEquals("subscription_disable_ads_close", analytics.getLoggedEvents().last().name)
    }

    @Test
    fun disableAdsOpensThePaywallForItsSource() {
        val (activity, dialog) = disableAdsOnStart()
        dialog.requireView().findViewById<View>(R.id.btn_disable_ads)!!.performClick()
        val paywall = activity.shown<SubscriptionPricesDialog>()
        // The disable-ads dialog has already been removed once the paywall shows, so the two are
        // never on screen together.
        assertFalse(dialog.isAdded)
        // The continue-with-regular-version link is the presenter's branch for this source.
        waitUntil { paywall.requireView().findViewById<View>(R.id.tv_continue_with_regular_version)!!.visibility == View.VISIBLE }
    }

    @Test
    fun restoreByGoogleSignInWithNoAccountSaysSo() {
        val (activity, dialog) = disableAdsOnStart()
        dialog.requireView().findViewById<View>(R.id.btn_sign_in)!!.performClick()
        val signIn = activity.shown<SignInDialogFragment>()
        assertFalse(dialog.isAdded)

        // Same id as the disable-ads dialog's button, but looked up in the sign-in dialog's own
        // view.
        signIn.requireView().findViewById<View>(R.id.btn_sign_in)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The Google sign-in screen is started; with no account service it returns no account.
        val started = shadowOf(activity).nextStartedActivityForResult
        // Robolectric only records the started sign-in intent; answering it with RESULT_CANCELED
        // and no data is what the app gets when no account is picked.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.sign_in_error_no_account), ShadowToast.getTextOfLatestToast())
        // The sign-in dialog stays open after the error, so another way of signing in can still be
        // chosen.
        assertTrue(signIn.isAdded)
    }

    @Test
    fun eMailSignInDropsSpacesAndReportsAnAddressWithoutSubscription() {
        val (activity, dialog) = disableAdsOnStart()
        dialog.requireView().findViewById<View>(R.id.btn_sign_in)!!.performClick()
        activity.shown<SignInDialogFragment>().requireView().findViewById<View>(R.id.btn_sign_in_with_email)!!.performClick()
        val email = activity.shown<ViewConstants>()
        val alert = email.dialog as AlertDialog
        val field = alert.findViewById<EditText>(R.id.input_field)!!
        field.setText("no one@ex ample.com")
        // The field drops spaces as the text is set, so the typed address comes back without its
        // two spaces before anything is sent.
        assertEquals("noone@example.com", field.text.toString())

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The answer comes from the local server off the main thread, so the test polls for a
        // toast rather than idling the looper once.
        waitUntil("answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.sign_in_error_subscription_not_active), ShadowToast.getTextOfLatestToast())
        // The e-mail dialog stays open after the error, keeping the typed address.
        assertTrue(email.isAdded)
    }
}
