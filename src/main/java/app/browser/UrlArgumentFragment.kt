/*
 * Loads the presenter's url into a JavaScript-enabled WebView and reports each finished page load
 * to LoginPresenter. The presenter answers through openBrowser, which closes this page and hands
 * the url to the parent HomeView, or through exit, which only closes it.
 */
package app.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.home.presenter.HomeView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.login.LoginPresenter
import net.galvivik.helper.databinding.FragmentLoginBinding
import org.koin.android.ext.android.get
import util.AppUtils

/**
 * The login page: the site's sign-in page (its "argument_url") in a web view, whose cookies the
 * shared CookieManager keeps; once signed in, the page the user asked for opens in the browser.
 */
class UrlArgumentFragment : MvpAppCompatFragment(R.layout.fragment_login), BrowserView {

    /**
     * Built by Koin with this fragment's parameters; Moxy keeps the same presenter across view
     * recreation.
     */
    internal val presenter by moxyPresenter { get<LoginPresenter> { AppUtils.fragmentParameters(this@UrlArgumentFragment) } }

    internal val binding by viewBinding(FragmentLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { presenter.onBackClick() }
        binding.wvLogin.apply {
            // Scripts and DOM storage are switched on so pages that rely on them can run.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    presenter.onPageFinished()
                }
            }
            loadUrl(presenter.url)
        }
    }

    /**
     * The parent is read before popping; if it is not a HomeView, the page just closes and the url
     * is dropped.
     */
    override fun openBrowser(url: String) {
        val home = parentFragment as? HomeView
        parentFragmentManager.popBackStack()
        home?.openBrowser(url)
    }

    override fun exit() {
        parentFragmentManager.popBackStack()
    }
}
