/*
 * A Robolectric shadow of WebView whose loadUrl fetches the page over HTTP and replays, on the
 * main looper, what the page's scripts and the view's clients would see. fetch sets the redirect
 * field and returns the HTML, which loadUrl keeps in page for later innerHTML scripts; loadUrl
 * then either follows the redirect or hands frame rows to the bridge and reports start, progress
 * and finish. otherHosts lives in the companion and is shared by every instance.
 */
package testing

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL

/**
 * The host's renderer for the app's web views (Robolectric's loads nothing), installed for every
 * test and the start by robolectric.properties. A loaded http(s) page is fetched (its cookies kept
 * in the CookieManager), then, on the main looper, its frames' scripts that call
 * `parent.sf.*.showRows(rows, …)` hand the rows to the bridge the page's own script passes them to
 * (`android.getInfo(JSON.stringify(…))`), and the clients hear the page start, progress 100 and the
 * page finished. A script that asks for the page's HTML (`innerHTML`) gets the fetched page; other
 * scripts are kept, not run. A redirect (an HTTP 3xx answer, or a page's meta refresh) loads its
 * address as a device's web view does, and the clients hear that address start. With [otherHosts]
 * set, pages of hosts other than this machine come from there, at /HOST/PATH (the start's
 * -Dstart.site).
 */
@Implements(WebView::class)
class HostWebView : ShadowWebView() {
    /**
     * The last fetched page's HTML; empty before any http load or when a fetch fails.
     */
    private var page = ""
    /**
     * Stays 0 until the clients are told a page finished loading.
     */
    private var progress = 0

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>?) {
        super.loadUrl(url, additionalHttpHeaders)
        // Other addresses, such as data or file ones, are only recorded by the base shadow.
        if (!url.startsWith("http")) return
        Handler(Looper.getMainLooper()).post {
            val view = realView as WebView
            // Cleared first so that only this fetch's 3xx answer can cause a redirect.
            redirect = null
            page = fetch(url)
            // A redirect ends this load before any client hears it start; the new load does the
            // reporting instead.
            redirect?.let { view.loadUrl(it); return@post }
            if (view.settings.javaScriptEnabled) Regex("<iframe[^>]*src=\"([^\"]+)\"").findAll(page).forEach { frame ->
                val rows = Regex("showRows\\((.*), *\"[^\"]*\"\\);").find(fetch(URL(URL(url), frame.groupValues[1]).toString()))
                val bridge = Regex("(\\w+)\\.(\\w+)\\(JSON\\.stringify\\(").find(page)
                val target = bridge?.let { getJavascriptInterface(it.groupValues[1]) }
                val method = target?.javaClass?.getMethod(bridge.groupValues[2], String::class.java)
                // Rows go only to a method marked @JavascriptInterface on the object registered
                // under the bridge name found in the page's script.
                if (rows != null && method?.isAnnotationPresent(JavascriptInterface::class.java) == true) method.invoke(target, rows.groupValues[1])
            }
            webViewClient?.onPageStarted(view, url, null)
            progress = 100
            webChromeClient?.onProgressChanged(view, progress)
            webViewClient?.onPageFinished(view, url)
            // Runs after the finish callbacks, so the clients hear the first page finish before
            // the refresh address starts.
            Regex("<meta[^>]+http-equiv=[\"']?refresh[^>]+content=[\"'][^\"']*url=([^\"']+)", RegexOption.IGNORE_CASE).find(page)
                ?.let { view.loadUrl(URL(URL(url), it.groupValues[1].replace("&amp;", "&")).toString()) }
        }
    }

    @Implementation
    protected fun getProgress(): Int = progress

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        if ("innerHTML" in script) Handler(Looper.getMainLooper()).post { callback?.onReceiveValue(page) }
    }

    /** Where an HTTP 3xx answer of the last page fetched sends the web view. */
    private var redirect: String? = null

    /**
     * The page at [url], empty when it can't be had (as a device without a connection shows none);
     * of another host, from [otherHosts] when it is set.
     */
    private fun fetch(url: String): String = runCatching {
        val host = URL(url).host
        // With otherHosts set to H, a page of host h with path and query /p?q is requested from H
        // + h + /p?q; cookies are still stored under the original url.
        val served = otherHosts?.takeIf { host != "localhost" && host != "127.0.0.1" }?.let { it + host + URL(url).file } ?: url
        val connection = URL(served).openConnection() as HttpURLConnection
        // Redirects are not followed here, so a 3xx answer's Location can be read and loaded as a
        // page of its own.
        connection.instanceFollowRedirects = false
        connection.connectTimeout = 5_000
        connection.readTimeout = 5_000
        connection.headerFields.filterKeys { it.equals("Set-Cookie", true) }.values.flatten().forEach { CookieManager.getInstance().setCookie(url, it) }
        if (connection.responseCode in 300..399) redirect = connection.getHeaderField("Location")?.let { URL(URL(url), it).toString() }
        (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)?.use { String(it.readBytes()) }.orEmpty()
    }.getOrDefault("")

    companion object {
        /** The address that serves pages of other hosts at /HOST/PATH, e.g. http://localhost:8090/; null: the hosts themselves. */
        @JvmStatic
        var otherHosts: String? = null
    }
}
