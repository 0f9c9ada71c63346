/*
 * Drives MainActivity under Robolectric from the home page into the in-app browser and checks what
 * media the browser's presenter finds. Each test starts a LocalApiServer, whose port is passed
 * through a system property. It also starts an HttpServer on the loopback address that serves
 * small HTML pages with video tags and a link. home() and browser() wait for the fragments tagged
 * browser_tag to appear. tearDown destroys the activity, clears cookies and the HostWebView host,
 * stops Koin, WorkManager and both servers, and removes the port property, so no state reaches the
 * next test.
 */
package browser

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import app.browser.ui.BrowserFragment
import app.di2.ClientDefinition
import app.home.presenter.HomeFragment
import com.example.savefromNew.R
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import result.Result
import testing.HostWebView
import testing.waitUntil
import java.net.InetAddress
import java.net.InetSocketAddress

/** The in-app browser opened from the home page, finding the media of a page through the local info server. */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    /**
     * The port property is set at construction, before any activity is built, so code reading
     * ClientDefinition.LOCAL_API_PORT finds this server.
     */
    private val api = LocalApiServer().also { System.setProperty(ClientDefinition.LOCAL_API_PORT, it.port.toString()) }

    /** A site on this machine whose page /watch shows a video in two sizes, and /two two videos. */
    private val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // Port 0 lets the system pick a free port; address.port is read per request to build
        // absolute media URLs.
        createContext("/") { exchange ->
            val base = "http://127.0.0.1:${address.port}"
            // Every page has the 720p video and a link to the 360p file; only /two adds the second
            // video, rain.mp4.
            val page = "<html><head><title>Sea waves</title></head><body><video src=\"$base/media/waves_720p.mp4\"></video>" +
                (if (exchange.requestURI.path == "/two") "<video src=\"$base/media/rain.mp4\"></video>" else "") +
                "<a href=\"$base/media/waves_360p.mp4\">small</a></body></html>"
            val bytes = page.toByteArray()
            // The exact body length is sent, so the response ends once the bytes are written and
            // the stream closed.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        // The activity is torn down first, while Koin is still running.
        controller.pause().stop().destroy()
        CookieManager.getInstance().removeAllCookies(null)
        HostWebView.otherHosts = null
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        site.stop(0)
        api.close()
        System.clearProperty(ClientDefinition.LOCAL_API_PORT)
    }

    private fun home(): HomeFragment {
        val activity = controller.setup().get()
        // The home page is found under browser_tag in the activity's fragment manager; the browser
        // uses the same tag inside the home fragment.
        waitUntil("the home page") { activity.supportFragmentManager.findFragmentByTag("browser_tag") is HomeFragment }
        return activity.supportFragmentManager.findFragmentByTag("browser_tag") as HomeFragment
    }

    private fun HomeFragment.browser(): BrowserFragment {
        // Waits for the view too, because the checks read views inside the browser.
        waitUntil("the browser") { childFragmentManager.findFragmentByTag("browser_tag")?.view != null }
        return childFragmentManager.findFragmentByTag("browser_tag") as BrowserFragment
    }

    @Test
    fun aLinkTypedOnTheHomePageOpensTheBrowserWhichGetsTheMediaOfThePage() {
        val home = home()

        val link = "http://127.0.0.1:${site.address.port}/watch"
        // Typed into the home page's address field and submitted from the keyboard.
        val field = home.requireView().findViewById<android.widget.EditText>(R.id.et_url)!!
        field.setText(link)
        // IME_ACTION_DONE submits the field as the keyboard would.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val browser = home.browser()
        // The web view received the typed link unchanged.
        assertEquals(link, shadowOf(browser.requireView().findViewById<WebView>(R.id.wv_content)).lastLoadedUrl)

        // The loaded page goes to the info API; its answer page, served to the hidden web view by
        // the local asset server on port 8080, hands the rows to the bridge.
        val presenter = browser.presenter
        waitUntil("the contents") { presenter.contents.isNotEmpty() }

        // One row for the page, titled from its title tag, holding both the embedded video and the
        // linked 360p file.
        val content = presenter.contents.single()
        assertEquals("Sea waves", content.title)
        assertEquals("127.0.0.1", content.domain)
        assertEquals(listOf("720", "360"), content.variants.filter { it.extension == "mp4" }.map { it.quality }.distinct())
        assertTrue(content.variants.first().firstUrl.endsWith("/media/waves_720p.mp4"))

        // The download button is enabled and offers the found media's qualities.
        shadowOf(browser.requireView().findViewById<android.view.View>(R.id.fab)!!).checkedPerformClick()
        // The dialog is looked for in the home fragment's child manager, where it is added.
        waitUntil("the quality dialog") { home.childFragmentManager.fragments.any { it is app.download.ui.QualityDialog } }
    }

    @Test
    fun aPageWithTwoVideosOffersThemInTheChooser() {
        val home = home()
        home.openBrowser("http://127.0.0.1:${site.address.port}/two")
        val browser = home.browser()
        waitUntil("the contents") { browser.presenter.contents.isNotEmpty() }
        // Each video gets its own row, titled waves and rain after the media files rather than the
        // page title.
        assertEquals(listOf("waves", "rain"), browser.presenter.contents.map { it.title })

        shadowOf(browser.requireView().findViewById<android.view.View>(R.id.fab)!!).checkedPerformClick()
        // With two rows the download button opens the chooser instead of the quality dialog.
        waitUntil("the chooser") { home.childFragmentManager.fragments.any { it is app.chooser.ChooserFragment } }
    }

    @Test
    fun anInstagramPageWithoutItsSignInCookieShowsTheError() {
        val home = home()
        // The web view client hands the loaded Instagram page over with its cookies, here none.
        home.openBrowser("https://www.instagram.com/p/Cabc123/")
        val browser = home.browser()
        // Waits for the generic error toast; no contents are found.
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.something_went_wrong) }
        assertTrue(browser.presenter.contents.isEmpty())
    }

    @Test
    fun aSignedInInstagramPostGivesItsVideoAndWithoutTheCookieNone() {
        val home = home()
        // The web view and the post info's stand-in read Instagram's pages from the site, at /HOST/PATH.
        HostWebView.otherHosts = "http://127.0.0.1:${site.address.port}/"
        // The local API server is given the same base, so both read the post from the site.
        api.setPages(HostWebView.otherHosts!!)
        val link = "https://www.instagram.com/p/Kite9z/"
        // The sign-in cookie is set for the post's URL before it is opened.
        CookieManager.getInstance().setCookie(link, "ds_user_id=42")
        home.openBrowser(link)
        val browser = home.browser()
        waitUntil("the contents") { browser.presenter.contents.isNotEmpty() }
        val content = browser.presenter.contents.single()
        // The title is the post's code and the domain is instagram; the video is the site's 720p
        // file.
        assertEquals("Kite9z" to "instagram", content.title to content.domain)
        assertTrue(content.variants.first().firstUrl.endsWith("/media/waves_720p.mp4"))

        // Without the sign-in cookie the post's info has no media: the use case fails.
        val useCase = GlobalContext.get().get<GetInfoFromInstagramUseCase>()
        // Called directly with an empty second parameter, the use case emits a single Failure.
        assertEquals(listOf(Result.Failure()), runBlocking { useCase(GetInfoFromInstagramUseCase.Params(link, "")).toList() })
    }

    @Test
    fun aYouTubePageThatIsNoVideoShowsTheFeedNoticeAndAVideoWhoseMediaCantBeHadTheVideoNotice() {
        val home = home()
        // YouTube pages are handed over with their HTML, which a script of the loaded page gives.
        home.openBrowser("https://m.youtube.com/")
        val browser = home.browser()
        // The feed page opens the feed notice in the browser's child manager; a click on its view
        // closes it.
        waitUntil("the feed notice") { browser.childFragmentManager.fragments.any { it is app.exitflow.YtFeedNoticeDialog } }
        val feed = browser.childFragmentManager.fragments.filterIsInstance<app.exitflow.YtFeedNoticeDialog>().single()
        feed.requireView().performClick()
        waitUntil("the feed notice to close") { browser.childFragmentManager.fragments.none { it is app.exitflow.YtFeedNoticeDialog } }

        // The video's signature key was never received from the remote config: no media, the notice.
        browser.loadPage("https://m.youtube.com/watch?v=abcdefghijk")
        waitUntil("the video notice") { browser.childFragmentManager.fragments.any { it is ytnotice.YtVideoNoticeDialog } }
        assertTrue(browser.presenter.contents.isEmpty())

        // A site's icon on the notice (SocialLinksClickListener) opens that site in the browser.
        val notice = browser.childFragmentManager.fragments.filterIsInstance<ytnotice.YtVideoNoticeDialog>().single()
        notice.requireView().findViewById<android.view.View>(R.id.iv_vimeo)!!.performClick()
        // The site opens in a new browser fragment under the same tag, whose argument_url is the
        // bare vimeo.com address.
        waitUntil("the site") {
            (home.childFragmentManager.findFragmentByTag("browser_tag") as? BrowserFragment)?.arguments?.getString("argument_url") == "https://vimeo.com"
        }
        // The notice is dismissed or being removed.
        assertTrue(notice.isRemoving || !notice.isAdded)
    }
}
