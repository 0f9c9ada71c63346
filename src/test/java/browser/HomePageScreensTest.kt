/*
 * Opens MainActivity, waits for the home page and drives two of its screens. The tutorial dialog
 * is stepped through with its next button, and the bookmarks row's Vimeo icon opens that site in
 * the browser. Each test counts the Firebase events logged before its action and checks only those
 * logged after. The main looper is idled after each click so clicks and fragment transactions take
 * effect. tearDown destroys the activity and stops Koin and WorkManager for the next test.
 */
package browser

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.home.presenter.HomeFragment
import app.tutorial.TutorialDialog
import com.example.savefromNew.R
import com.google.firebase.analytics.FirebaseAnalytics
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

/** What the home page opens besides the typed links: the tutorial and the bookmarks row. */
@RunWith(RobolectricTestRunner::class)
class HomePageScreensTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to ten seconds, idling the looper each round, until the fragment tagged
     * browser_tag is a HomeFragment; the cast fails if it never became one.
     */
    private fun home(activity: MainActivity): HomeFragment {
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentByTag("browser_tag") !is HomeFragment && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(20)
        }
        return activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
    }

    @Test
    fun theHomePagesTutorialShowsItsThreeSectionsInTurnThenCloses() {
        val activity = controller.setup().get()
        val home = home(activity)
        // Events already logged during startup are counted so only the tutorial's own are checked.
        val logged = FirebaseAnalytics.getInstance(activity).getLoggedEvents().size

        home.requireView().findViewById<View>(R.id.tv_tutorial)!!.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TutorialDialog>().single()
        val view = dialog.requireView()
        // Which of the four sections is visible at the moment; the tutorial is expected to show
        // one at a time.
        fun shown() = listOf(R.id.cl_home, R.id.cl_download, R.id.cl_files, R.id.cl_youtube)
            .filter { view.findViewById<View>(it)!!.visibility == View.VISIBLE }

        assertEquals(listOf(R.id.cl_home), shown())
        // The fourth dot is hidden, since only three sections are shown in turn.
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_fourth_dot)!!.visibility)
        val next = view.findViewById<TextView>(R.id.btn_next)!!
        next.performClick(); idle()
        assertEquals(listOf(R.id.cl_download), shown())
        next.performClick(); idle()
        assertEquals(listOf(R.id.cl_files), shown())
        // On the last section the button's text becomes the onboarding_got_it string.
        assertEquals(activity.getString(R.string.onboarding_got_it), next.text.toString())

        // The third click closes the dialog instead of advancing.
        next.performClick(); idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is TutorialDialog })
        val events = FirebaseAnalytics.getInstance(activity).getLoggedEvents().drop(logged).map { it.name }
        // Only the start and finish events, in that order; the filter ignores any other event.
        assertEquals(listOf("tutorial_start", "tutorial_finish"), events.filter { it.startsWith("tutorial") })
    }

    @Test
    fun aBookmarkOpensItsSiteInTheBrowser() {
        val activity = controller.setup().get()
        val home = home(activity)
        val logged = FirebaseAnalytics.getInstance(activity).getLoggedEvents().size
        val row = home.requireView().findViewById<View>(R.id.cl_bookmarks)!!
        // The Vimeo bookmark must be visible before its icon is clicked.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.bookmark_vimeo)!!.visibility)

        // The click goes to the bookmark's icon, not the row itself.
        row.findViewById<View>(R.id.bookmark_vimeo)!!.findViewById<View>(R.id.iv_icon)!!.performClick()
        idle()
        // The browser is opened inside the home fragment, under the same browser_tag.
        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as app.browser.ui.BrowserFragment
        assertEquals("https://vimeo.com", shadowOf(browser.requireView().findViewById<android.webkit.WebView>(R.id.wv_content)).lastLoadedUrl)
        // single fails if the click logged this event zero or several times; its domain parameter
        // carries no scheme.
        val event = FirebaseAnalytics.getInstance(activity).getLoggedEvents().drop(logged).single { it.name == "main_screen_icons_click" }
        assertEquals("vimeo.com", event.params.getString("domain"))
    }
}
