/*
 * Follows an Instagram link submitted on the home page through the login page, since no sign-in
 * cookie is set. The login page's web view loads the link itself and stays up while no ds_user_id
 * cookie exists. Once the cookie is set and another page loads, the home page swaps the login
 * fragment for the browser on the same link. tearDown clears cookies so the sign-in cannot reach
 * later tests, then destroys the activity and stops Koin and WorkManager.
 */
package browser

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import app.browser.UrlArgumentFragment
import app.browser.ui.BrowserFragment
import app.home.presenter.HomeFragment
import com.example.savefromNew.R
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitUntil

/** An Instagram link without the sign-in cookie opens the login page, which keeps the cookie and goes on to the browser. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        CookieManager.getInstance().removeAllCookies(null)
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theLoginPageKeepsTheSignInCookieAndThenOpensTheLinkInTheBrowser() {
        val activity = controller.setup().get()
        waitUntil("the home page") { activity.supportFragmentManager.findFragmentByTag("browser_tag") is HomeFragment }
        val home = activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
        val link = "https://www.instagram.com/p/Cabc123/"

        // Submitted through the presenter directly rather than the address field.
        home.presenter.onSearchSubmitted(link)
        // Waits for the view as well, since the web view is read from it.
        waitUntil("the login page") { home.childFragmentManager.fragments.any { it is UrlArgumentFragment && it.view != null } }
        val login = home.childFragmentManager.fragments.filterIsInstance<UrlArgumentFragment>().single()
        val page = login.requireView().findViewById<WebView>(R.id.wv_login)!!
        assertEquals(link, shadowOf(page).lastLoadedUrl)

        // A page of the sign-in that has not signed in yet keeps the login page.
        waitUntil("the page") { page.progress == 100 }
        assertTrue(home.childFragmentManager.fragments.contains(login))

        // Signing in leaves the user id cookie: the next page opens the link in the browser.
        CookieManager.getInstance().setCookie(link, "ds_user_id=42")
        // The cookie is set first, so the load that follows sees it.
        page.loadUrl(link)
        waitUntil("the browser") { home.childFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        // The browser loads the same link the login page had.
        assertEquals(link, shadowOf(browser.requireView().findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)
        // The login fragment is gone once the browser is open.
        assertTrue(home.childFragmentManager.fragments.none { it is UrlArgumentFragment })

        // The cookie is kept: the next Instagram link goes straight to the browser.
        assertTrue(CookieManager.getInstance().getCookie("https://instagram.com").orEmpty().contains("ds_user_id"))
    }
}
