/*
 * Handles the visible web view's navigation events and decides when a finished page goes to
 * BrowserFragment.processPageHtml. onPageStarted disables the download button and clears
 * isPageHandled. onPageFinished handles the page once it is fully loaded, then sets the flag
 * again, so each started load is handled at most once. lastUrl, set when a page is handled or a
 * history entry is reloaded, keeps doUpdateVisitedHistory from reloading the same URL twice in a
 * row.
 */
package app.browser.ui

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.galvivik.helper.browser.home.DownloadButton
import util.AppUtils.getDomain as normalize

class BrowserWebViewClient(
    private val fragment: BrowserFragment
) : WebViewClient() {
    private var lastUrl = ""
    private var isPageHandled = true
    /**
     * Each new history entry that is not a sign-in page or a reload, and differs from lastUrl, is
     * loaded again through view.loadUrl.
     */
    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // sign-in and consent pages are not reloaded
        val iSign = setOf(
            "api.twitter.com/oauth", "instagram.com/fxcal/disclosure",
            "instagram.com/accounts", "tiktok.com/signup",
            "https://accounts.google.com", "facebook.com/login"
        ).any { url.contains(it) }
        if (iSign || isReload) return
        var count = 0
        var index = 0
        // Counts occurrences of "currentTweet" by stepping past each match;
        // "a?currentTweet=1&currentTweet=2" gives count 2, so the method returns without loading.
        while (index < url.length && url.indexOf("currentTweet", index).also { index = it } >= 0) {
            count++
            index += ("currentTweet").length
        }
        if (count > 1) return
        if (lastUrl != url) {
            lastUrl = url
            view.loadUrl(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (fragment.isAdded.not()) return
        // A page counts as finished at progress 100, or at progress 0 when the host contains
        // "youtube".
        if (view.progress == 100 || ((normalize(url).contains("youtube") && view.progress == 0))) {
            if (!isPageHandled) {
                lastUrl = view.getUrl().orEmpty()
                when {
                    normalize(url).contains("instagram") -> {
                        val cookie = fragment.cookieManagerLazy.value.getCookie(url)
                        fragment.processPageHtml(url, cookie ?: "")
                    }
                    // When the Facebook home page finishes and a Facebook link is waiting, that
                    // link is loaded instead and then cleared, so this redirect happens only once.
                    url.contains("facebook.com/home.php") && fragment.facebookUrl.isNotEmpty() -> {
                        view.stopLoading()
                        view.loadUrl(fragment.facebookUrl)
                        fragment.facebookUrl = ""
                    }
                    else -> fragment.processPageHtml(url, "")
                }
                // Marks this load as handled, so later finish events do nothing until
                // onPageStarted clears the flag.
                isPageHandled = true
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (fragment.isAdded.not()) return
        view.url
        fragment.setDownloadButtonState(DownloadButton.State.DISABLE)
        isPageHandled = false
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Links containing "snssdk" return true, so the web view does not load them; all other
        // links get the user agent set by applyUserAgent and are loaded here directly.
        return if (isSnssdkLink(url)) true
        else {
            BrowserFragment.applyUserAgent(fragment, url)
            view.loadUrl(url)
            isPageHandled = true
            false
        }
    }

    /**
     * This older String overload is the one WebView calls on earlier Android versions, so it
     * applies the same rules as the request overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (isSnssdkLink(url)) true
        else {
            BrowserFragment.applyUserAgent(fragment, url)
            view.loadUrl(url)
            isPageHandled = true
            false
        }
    }


    // links containing "snssdk" are not loaded
    private fun isSnssdkLink(url: String): Boolean {
        val snssdkLinks = setOf("snssdk")
        return if (snssdkLinks.isEmpty()) false
        else snssdkLinks.any { url.contains(it) }
    }
}
