package browser

import android.os.Looper
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import app.browser.ui.BrowserFragment
import app.di2.ClientDefinition
import app.home.presenter.HomeFragment
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import localapi.LocalApiServer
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
import org.robolectric.shadows.ShadowToast
import web.bridge.JavascriptBridge
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

/** The in-app browser opened from the home page, finding the media of a page through the local info server. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    private val api = LocalApiServer().also { System.setProperty(ClientDefinition.LOCAL_API_PORT, it.port.toString()) }

    /** A site on this machine whose page shows a video in two sizes. */
    private val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/watch") { exchange ->
            val base = "http://127.0.0.1:${address.port}"
            val page = "<html><head><title>Sea waves</title></head><body><video src=\"$base/media/waves_720p.mp4\"></video>" +
                "<a href=\"$base/media/waves_360p.mp4\">small</a></body></html>"
            val bytes = page.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        site.stop(0)
        api.close()
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aLinkTypedOnTheHomePageOpensTheBrowserWhichGetsTheMediaOfThePage() {
        val activity = controller.setup().get()
        waitFor("the home page") { activity.supportFragmentManager.findFragmentByTag("browser_tag") is HomeFragment }
        val home = activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment

        val link = "http://127.0.0.1:${site.address.port}/watch"
        // Typed into the home page's address field and submitted from the keyboard.
        val field = home.requireView().findViewById<android.widget.EditText>(R.id.et_url)!!
        field.setText(link)
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        waitFor("the browser") { home.childFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
        val page = browser.requireView().findViewById<WebView>(R.id.wv_content)
        assertEquals(link, shadowOf(page).lastLoadedUrl)

        // The page has loaded (Robolectric's web view loads nothing and reports no progress): the
        // fragment hands it to the presenter, which posts it to the info API.
        browser.processPageHtml(link, "")

        // The answer page goes to the hidden web view through the local asset server on port 8080.
        val hidden = browser.requireView().findViewById<WebView>(R.id.wv_downloading)
        waitFor("the answer page") { shadowOf(hidden).lastLoadedUrl == "http://localhost:8080/android_asset/mobile_script.html" }
        val answer = URL("http://localhost:8080/android_asset/savefrom_response.html").readText()
        val rows = answer.substringAfter("parent.sf.result.showRows(").substringBeforeLast(", \"\");")

        // Its script hands the rows to the bridge, as the page would.
        (shadowOf(hidden).getJavascriptInterface("android") as JavascriptBridge).getInfo(rows)
        val presenter = browser.presenter
        waitFor("the contents") { presenter.contents.isNotEmpty() }

        val content = presenter.contents.single()
        assertEquals("Sea waves", content.title)
        assertEquals("127.0.0.1", content.domain)
        assertEquals(listOf("720", "360"), content.variants.filter { it.extension == "mp4" }.map { it.quality }.distinct())
        assertTrue(content.variants.first().firstUrl.endsWith("/media/waves_720p.mp4"))

        // The download button offers the found media's qualities.
        browser.requireView().findViewById<android.view.View>(R.id.fab)!!.performClick()
        waitFor("the quality dialog") { home.childFragmentManager.fragments.any { it is app.download.ui.QualityDialog } }
    }

    @Test
    fun anInstagramPageWithoutItsSignInCookieShowsTheError() {
        val activity = controller.setup().get()
        waitFor("the home page") { activity.supportFragmentManager.findFragmentByTag("browser_tag") is HomeFragment }
        val home = activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
        home.openBrowser("https://www.instagram.com/p/Cabc123/")
        waitFor("the browser") { home.childFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment

        // The web view client hands an Instagram page over with its cookies, here none.
        browser.processPageHtml("https://www.instagram.com/p/Cabc123/", "")
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.something_went_wrong) }
        assertTrue(browser.presenter.contents.isEmpty())
    }

    @Test
    fun aYouTubePageThatIsNoVideoShowsTheFeedNoticeAndAVideoWhoseMediaCantBeHadTheVideoNotice() {
        val activity = controller.setup().get()
        waitFor("the home page") { activity.supportFragmentManager.findFragmentByTag("browser_tag") is HomeFragment }
        val home = activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
        home.openBrowser("https://m.youtube.com/")
        waitFor("the browser") { home.childFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        val browser = home.childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment

        // YouTube pages are handed over with their HTML by the page's script, as here.
        browser.presenter.loadUrl("https://m.youtube.com/", "<html></html>")
        waitFor("the feed notice") { browser.childFragmentManager.fragments.any { it is app.exitflow.YtFeedNoticeDialog } }
        val feed = browser.childFragmentManager.fragments.filterIsInstance<app.exitflow.YtFeedNoticeDialog>().single()
        feed.requireView().performClick()
        waitFor("the feed notice to close") { browser.childFragmentManager.fragments.none { it is app.exitflow.YtFeedNoticeDialog } }

        // The video's signature key was never received from the remote config: no media, the notice.
        browser.presenter.loadUrl("https://m.youtube.com/watch?v=abcdefghijk", "<html></html>")
        waitFor("the video notice") { browser.childFragmentManager.fragments.any { it is ytnotice.YtVideoNoticeDialog } }
        assertTrue(browser.presenter.contents.isEmpty())

        // A site's icon on the notice (SocialLinksClickListener) opens that site in the browser.
        val notice = browser.childFragmentManager.fragments.filterIsInstance<ytnotice.YtVideoNoticeDialog>().single()
        notice.requireView().findViewById<android.view.View>(R.id.iv_vimeo)!!.performClick()
        waitFor("the site") {
            (home.childFragmentManager.findFragmentByTag("browser_tag") as? BrowserFragment)?.arguments?.getString("argument_url") == "https://vimeo.com"
        }
        assertTrue(notice.isRemoving || !notice.isAdded)
    }
}
