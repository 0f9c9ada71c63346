/*
 * Checks the home page of the main screen's browser tab and its presenter, under the app's own
 * application and Koin graph. Screen tests start the main activity and poll until the browser-tab
 * fragment appears. Presenter tests take a HomePresenter from the graph with given arguments and
 * attach a proxy view. The proxy records each view command by name with its arguments, so a test
 * can assert which commands the presenter issued.
 */
package home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.home.presenter.HomeFragment
import app.home.presenter.HomeView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import entrance.GetStateTimerBannerUseCase
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import moxy.presenterScope
import com.example.savefromNew.R
import java.lang.reflect.Proxy
import net.galvivik.helper.browser.home.HomePresenter
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.destroyActivities
import testing.tracked

/** The home page in the browser tab of the main screen, under the manifest's App and its Koin graph. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun tearDown() {
        // Each test builds its own app graph and activities, so all of them are cleared after
        // every test.
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun start(intent: Intent = Intent()): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).tracked().setup().get()
        // Idling after setup runs the work the activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.home(): HomeFragment {
        // The browser-tab fragment is added some time after start, so the main looper is idled
        // every 20 ms for up to 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (supportFragmentManager.findFragmentByTag("browser_tag") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the tag is still missing after the deadline, this cast throws.
        return supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
    }

    /** A presenter from the graph with [args], attached to a view that records each command. */
    private fun presenter(args: android.os.Bundle, calls: MutableList<Pair<String, List<Any?>>>): HomePresenter {
        // The bundle is passed to the presenter's factory as its parameter, as the fragment's
        // arguments would be.
        val presenter = GlobalContext.get().get<HomePresenter> { parametersOf(args) }
        // The proxy answers hashCode and equals by identity so the view can be stored and
        // compared. Every other call is recorded by name and returns null.
        val view = Proxy.newProxyInstance(HomeView::class.java.classLoader, arrayOf(HomeView::class.java)) { proxy, m, a ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === a[0]
                else -> { calls += m.name to a.orEmpty().toList(); null }
            }
        } as HomeView
        // Attaching is what sets off the presenter's first commands, so the recorded calls start
        // here.
        presenter.attachView(view)
        return presenter
    }

    @Test
    fun theBrowserTabOpensTheHomePage() {
        val activity = start()
        val view = activity.home().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.et_url)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_paste_link)!!.visibility)
        // With no timer offer set up, the timer banner stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.banner_timer)!!.visibility)

        // Its settings icon opens the settings over the home page.
        view.findViewById<View>(R.id.iv_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings open in the home fragment's child manager under "settings_tag".
        assertTrue(activity.home().childFragmentManager.findFragmentByTag("settings_tag") is settings.ui.SettingsFragment)
    }

    @Test
    fun aSharedLinkReachesTheHomeWhichOpensItInTheBrowser() {
        // The manifest gives a shared text to the main screen, as Android picks it.
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/v")
        // resolveActivity uses the manifest's intent filters, so this checks that a shared plain
        // text is routed to the main screen.
        val picked = org.robolectric.RuntimeEnvironment.getApplication().packageManager.resolveActivity(shared, 0)
        assertEquals(MainActivity::class.java.name, picked?.activityInfo?.name)
        val activity = start(shared)
        val args = activity.home().requireArguments()
        // The shared text reaches the home fragment as its "argument_shared_link" argument.
        assertEquals("https://example.com/v", args.getString("argument_shared_link"))

        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // A presenter built from those same arguments opens the link in the browser once attached.
        presenter(args, calls)
        assertEquals(listOf<Any?>("https://example.com/v"), calls.single { it.first == "openBrowser" }.second)
    }

    @Test
    fun searchTextBecomesALinkOrASearchAndInstagramWithoutSignInOpensTheLogin() {
        start()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = presenter(bundleOf(), calls)
        presenter.onSearchSubmitted("example.com")
        // The spaces around " cats and dogs " are trimmed and the inner ones encoded as %20 in a
        // search URL.
        presenter.onSearchSubmitted(" cats and dogs ")
        // An instagram.com link is sent to openLogin rather than openBrowser, since no one is
        // signed in during the test.
        presenter.onSearchSubmitted("https://www.instagram.com/p/1")
        assertEquals(
            listOf("openBrowser" to "http://example.com", "openBrowser" to "https://google.com//search?q=cats%20and%20dogs", "openLogin" to "https://www.instagram.com/p/1"),
            calls.filter { it.first == "openBrowser" || it.first == "openLogin" }.map { it.first to it.second.single() },
        )
    }

    @Test
    fun pastingTextThatIsNoLinkShowsTheInvalidLinkToast() {
        val activity = start()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // "just words" is plain text with no link, so pasting it shows the invalid-link toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just words"))
        activity.home().requireView().findViewById<View>(R.id.tv_paste_link)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.home_invalid_link), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEnabledTimerWithTheOfferDueShowsTheBannerCountingDown() {
        runBlocking {
            // The DataStore is edited before the presenter is made, so the presenter reads these
            // values when it starts.
            GlobalContext.get().get<DataStore<Preferences>>().edit {
                // The feature set holds the entrance-offer flag, the timer is enabled, and its
                // start is set one minute back.
                it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.ENTRANCE_OFFER.key)
                it[GetStateTimerBannerUseCase.enabledKey] = true
                it[GetStateTimerBannerUseCase.startedTimeKey] = System.currentTimeMillis() - 60_000
            }
        }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = presenter(bundleOf(), calls)
        val end = System.currentTimeMillis() + 10_000
        // Timer updates are posted, so the looper is idled until the first updateTimer arrives or
        // 10 seconds pass.
        while (calls.none { it.first == "updateTimer" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelling the presenter's scope stops the countdown before the test ends.
        presenter.presenterScope.cancel()
        assertEquals(listOf<Any?>(true), calls.first { it.first == "initTimerBanner" }.second)
        // With the start set 60 000 ms back, the first shown time must begin with "23:5".
        assertTrue(calls.first { it.first == "updateTimer" }.second.single().toString().startsWith("23:5"))
    }
}
