/*
 * Runs the in-app browser screen: a visible web view that the user browses and a hidden second web
 * view that loads a local script page wired to a JavaScript bridge. When a page finishes,
 * BrowserWebViewClient calls processPageHtml, which disables the download button, records
 * currentUrl and passes the URL to the presenter, along with page HTML or cookies for some hosts.
 * The presenter then drives the screen back through the BrowserView methods: button state, quality
 * or chooser dialogs, notice dialogs and loadPage. currentUrl, facebookUrl and cookieManagerLazy
 * are shared with the web view client, which reads and clears facebookUrl.
 */
package app.browser.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ads.ironsource.AdvertisingApi
import app.chooser.ChooserFragment
import app.download.ui.QualityDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.home.DownloadButton
import net.galvivik.helper.databinding.FragmentBrowserBinding
import net.galvivik.helper.lib.content.entities.Content
import org.koin.android.ext.android.get
import app.exitflow.YtFeedNoticeDialog as DownloadPromptDialog
import ui.fragments.BackAwareFragment
import ui.fragments.configureResultListeners
import util.AppUtils.getDomain as normalize
import utils.setTint
import web.bridge.JavascriptBridge
import app.home.presenter.DownloadButtonTintListener
import ytnotice.YtVideoNoticeDialog
import java.util.regex.Matcher
import java.util.regex.Pattern

class BrowserFragment : BackAwareFragment(R.layout.fragment_browser), BrowserView {
    companion object {
        private val URL_PATTERN: Pattern = Pattern.compile(
            "((ht|f)tp(s?)://|www\\.)(([\\w\\-]+\\.)+?([\\w\\-.~]+/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*\$~@!:/{};']*)",
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        )
        private const val REQUEST_KEY_OPEN_URL = "request_key_open_url"
        private const val ARG_URL = "argument_url"
        private const val ARG_SHARED_LINK = "argument_shared_link"
        private const val FACEBOOK_USER_AGENT = "Mozilla/5.0 (Windows Phone 8.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36"

        // facebook pages get a fixed user agent, other pages the default one without the web view marker
        fun applyUserAgent(fragment: BrowserFragment, url: String) {
            // Does nothing unless the fragment is added and not detached, so the binding is only
            // read while the fragment is attached.
            if (fragment.isAdded && !fragment.isDetached) {
                val host = normalize(url)
                val settings = fragment.binding.wvContent.settings
                settings.userAgentString = if (host.contains("facebook")) {
                    FACEBOOK_USER_AGENT
                } else {
                    // Removing "; wv" from a string that lacks it changes nothing, so calling this
                    // again on every link is harmless.
                    fragment.binding.wvContent.settings.userAgentString.replace("; wv", "")
                }
            }
        }
    }

    internal val binding by viewBinding(FragmentBrowserBinding::bind)
    internal val presenter by moxyPresenter { get<BrowserPresenter>() }
    /**
     * Lazy, so the CookieManager is only fetched from Koin when BrowserWebViewClient first needs
     * Instagram cookies.
     */
    internal val cookieManagerLazy = lazy { get<CookieManager>() }
    private val adManagerLazy = lazy { get<AdvertisingApi>() }
    /**
     * Written by loadPage, processPageHtml and consumesBackPress, so it follows both loads the app
     * requests and back navigation.
     */
    internal var currentUrl = ""
    /**
     * Set by loadPage for Facebook links; BrowserWebViewClient loads it once after a
     * "facebook.com/home.php" page finishes and then resets it to empty.
     */
    internal var facebookUrl = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Results sent under REQUEST_KEY_OPEN_URL are taken from the child fragment manager and
        // passed to presenter.onFragmentResult.
        configureResultListeners {
            useChildManagerKeys[REQUEST_KEY_OPEN_URL] = true
            listener = presenter::onFragmentResult
        }

        binding.clBrowserContent.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        // downloading webview
        binding.wvDownloading.apply {
            settings.javaScriptEnabled = true
            // This is a static switch for every web view in the process, turned on only when the
            // app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
            visibility = View.GONE
            // Scripts in the hidden page can call the bridge as window.android; the bridge wraps
            // UrlSubmitFunction, which holds this fragment.
            addJavascriptInterface(JavascriptBridge(UrlSubmitFunction(this@BrowserFragment)), "android")
        }

        // web
        binding.wvContent.apply {
            settings.javaScriptEnabled = true
            settings.loadsImagesAutomatically = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            // File pages may not read other file URLs or cross-origin content, even though file
            // and content access is allowed above.
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.domStorageEnabled = true
            // Both clients call back into this fragment, which is why they take it as a
            // constructor argument.
            webViewClient = BrowserWebViewClient(this@BrowserFragment)
            webChromeClient = WebProgressClient(this@BrowserFragment)
        }

        arguments?.getString(ARG_SHARED_LINK)
        binding.ivBack.setOnClickListener {
            // The back icon steps back through web history first and hands the press to the
            // activity only when that history is empty.
            if (!consumesBackPress()) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.ivRefresh.setOnClickListener {
            presenter.onRefresh()
        }
        binding.fab.setOnClickListener {
            presenter.onMenuClick()
        }
        binding.etUrl.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val url = binding.etUrl.text.toString()
                if (url.startsWith("https://") || url.startsWith("http://") || url.contains(".com")) {
                    binding.wvContent.loadUrl(if (url.startsWith("https://") || url.startsWith("http://")) url else "https://$url")
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(binding.etUrl.windowToken, InputMethodManager.RESULT_HIDDEN)
                }
            }
            true
        }
        // With no ARG_URL argument, an empty string is passed to loadUrl.
        val url = arguments?.getString(ARG_URL).orEmpty()
        binding.wvContent.loadUrl(url)

        adManagerLazy.value.showBanner(requireActivity(), binding.flBannerContainer)
    }

    /**
     * A list of exactly one item opens QualityDialog directly; any other size, empty lists
     * included, opens ChooserFragment with the whole list as an ArrayList under
     * "argument_download_contents".
     */
    override fun showQualityDialog(downloadContent: List<Content>) {
        if(downloadContent.size ==1){
            val content = downloadContent.first()
            QualityDialog.Factory.newInstance(content).show(parentFragmentManager, null)
        } else {
            ChooserFragment().apply {
                arguments = bundleOf(
                        "argument_download_contents" to ArrayList(downloadContent)
                )
            }.show(parentFragmentManager, null)
        }


    }

    override fun setDownloadButtonState(state: DownloadButton.State) {
        with(binding.fab) {
            // DISABLE and LOADING both disable the button and grey the icon and differ only in
            // whether the progress indicator shows; PAUSE enables it and runs a 500 ms colour
            // animation, and ENABLE ends that animation.
            when (state) {
                DownloadButton.State.DISABLE -> {
                    isEnabled = false
                    progressIndicator.isVisible = false
                    context.setTint(R.color.controls_disabled, buttonIcon)
                }
                DownloadButton.State.LOADING -> {
                    isEnabled = false
                    progressIndicator.isVisible = true
                    context.setTint(R.color.controls_disabled, buttonIcon)
                }
                DownloadButton.State.PAUSE -> {
                    isEnabled = true
                    progressIndicator.isVisible = false
                    colorAnimator.duration = 500
                    colorAnimator.addUpdateListener(DownloadButtonTintListener(this))
                    colorAnimator.start()
                }
                DownloadButton.State.ENABLE -> {
                    isEnabled = true
                    progressIndicator.isVisible = false
                    colorAnimator.end()
                }
            }
        }
    }

    override fun loadDownloadingWebView() {
        // The page loaded here uses the "android" bridge added in onViewCreated to talk back to
        // this fragment.
        binding.wvDownloading.loadUrl("http://localhost:8080/android_asset/mobile_script.html")
    }

    override fun showYtFeedNoticeDialog() {
        DownloadPromptDialog().show(childFragmentManager, null)
    }

    override fun loadPage(url: String) {
        // The full text is kept as facebookUrl, not the link cut out below.
        if (normalize(url).contains("facebook")) {
            facebookUrl = url
        }
        var webLink = url
        val matcher: Matcher = URL_PATTERN.matcher(url)
        if (matcher.find()) {
            webLink = url.substring(matcher.start(), matcher.end())
        }
        currentUrl = webLink
        binding.wvContent.loadUrl(currentUrl)
    }

    override fun toastError() {
        context?.let {
            Toast.makeText(
                it,
                it.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showYtVideoNoticeDialog() {
        YtVideoNoticeDialog().show(childFragmentManager, null)
    }

    override fun consumesBackPress(): Boolean {
        // Goes back one step and copies the URL of the new current history entry into currentUrl;
        // with no history it returns false and leaves currentUrl alone.
        return if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack()
            val url = binding.wvContent.copyBackForwardList().currentItem?.url
            currentUrl = url.orEmpty()
            true
        } else false
    }

    internal fun processPageHtml(url: String?, cookie: String?) {
        // A null URL returns before anything changes, so the button keeps its state.
        if (url == null) return
        // The button stays disabled until the presenter sets a new state for this page.
        setDownloadButtonState(DownloadButton.State.DISABLE)
        currentUrl = url
        binding.etUrl.setText(currentUrl)
        val host = normalize(url)
        // Host checks run in order: Facebook gets the page HTML, YouTube and TikTok get the HTML
        // plus trackPageOpen, Instagram gets cookies, and any other host gets the URL only.
        // evaluateJavascript hands the callback the result as a JSON value, so html arrives as a
        // quoted string.
        if (host.contains("facebook")) {
            binding.wvContent.evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
            ) { html ->
                presenter.loadUrl(url, html)
            }
        } else if (host.contains("youtube")) {
            binding.wvContent.evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
            ) { html ->
                presenter.loadUrl(url, html)
                presenter.trackPageOpen(url, html)
            }
        } else if (host.contains("tiktok.com")) {
            binding.wvContent.evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
            ) { html ->
                presenter.loadUrl(url, html)
                presenter.trackPageOpen(url, html)
            }
        } else if (host.contains("instagram")) {
            presenter.loadUrl(url, cookie = cookie)
        } else {
            presenter.loadUrl(url)
        }
    }

    override fun onDestroy() {
        try {
            // The web view is destroyed before super.onDestroy, and an IllegalStateException from
            // destroy does not stop super from running.
            binding.wvContent.destroy()
        } catch (e: IllegalStateException) {
            // destroy may throw IllegalStateException; it is ignored
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment's pause and resume to the web view so page activity follows the
        // screen's lifecycle.
        binding.wvContent.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.wvContent.onResume()
    }
}
