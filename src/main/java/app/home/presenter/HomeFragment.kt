/*
 * Home screen view that the presenter drives through its view interface: the presenter calls these
 * methods to toggle the pro button, timer banner and tips, and to place settings, browser, login
 * or duplicate-removal screens into one child container on the child back stack. User input flows
 * the other way, from the URL field, bookmarks and buttons to presenter methods. Activity-wide
 * events reach the presenter through the shared ViewModel. Back handling and every close method
 * work by popping that child back stack.
 */
package app.home.presenter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.browser.UrlArgumentFragment
import app.browser.ui.BrowserFragment
import app.tutorial.TutorialDialog
import removeduplicates.ui.RemoveDuplicatesFragment
import settings.ui.SettingsFragment
import app.helper.MainViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.home.HomePresenter
import databinding.FragmentHomeBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.fragments.BackAwareFragment
import util.AppUtils
import ui.listeners.HomeClickListener

/**
 * Экран главной страницы.
 */
class HomeFragment : BackAwareFragment(R.layout.fragment_home), HomeView {

    /**
     * Moxy owns the presenter's lifetime here. Koin builds it with parameters that
     * AppUtils.fragmentParameters derives from this fragment.
     */
    internal val presenter: HomePresenter by moxyPresenter {
        get<HomePresenter> { AppUtils.fragmentParameters(this@HomeFragment) }
    }

    private val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    /**
     * Keeps the last invalid-link toast so that a new one cancels it instead of queueing behind
     * it.
     */
    private var toast: Toast? = null

    /**
     * Scoped to the activity, so events posted by other screens reach this fragment's presenter
     * through observeEvents in onViewCreated.
     */
    private val eventsViewModel by activityViewModel<MainViewModel>()

    override fun setProVersionButtonVisibility(visible: Boolean) {
        binding.tvProVersion.isVisible = visible
    }

    override fun showTutorial() {
        TutorialDialog().show(parentFragmentManager, null)
    }

    override fun updateProVersionButton(text: String, clickable: Boolean) {
        binding.tvProVersion.text = text
        binding.tvProVersion.isClickable = clickable
    }

    /**
     * Tagged "settings_tag" so closeSettings can find it and pop it later.
     */
    override fun showSettings(redirectFrom: String) {
        childFragmentManager.commit {
            replace(
                R.id.child_fragment_container,
                SettingsFragment().apply { arguments = bundleOf("argument_redirect_from" to redirectFrom) },
                "settings_tag",
            )
            addToBackStack(null)
        }
    }

    override fun showInvalidLinkToast() {
        toast?.cancel()
        toast = Toast.makeText(requireActivity(), getString(R.string.home_invalid_link), Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun initTimerBanner(visible: Boolean) {
        val context = context
        // The tint and the click listener are set only when the banner is shown and a context is
        // attached. Visibility is applied in every case, so visible=false simply hides the banner.
        if (context != null && visible) {
            // An alpha of 31 out of 255 gives a tint of the primary colour at about 12% opacity.
            val backgroundColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.primary), 31)
            ViewCompat.setBackgroundTintList(binding.bannerTimer.root, ColorStateList.valueOf(backgroundColor))
            binding.bannerTimer.root.setOnClickListener {
                presenter.onStopClick()
            }
        }
        binding.bannerTimer.root.isVisible = visible
    }

    override fun openRemoveDuplicatesTutorial() {
        childFragmentManager.commit {
            replace(R.id.child_fragment_container, RemoveDuplicatesFragment())
            addToBackStack(null)
        }
    }

    /**
     * The presenter supplies the launcher, such as the paywall handlers. This fragment only
     * provides the parent fragment manager for the dialog to attach to.
     */
    override fun showSubscriptionDialog(launcher: (FragmentManager) -> Unit) {
        launcher(parentFragmentManager)
    }

    override fun showTipHowToRemoveDuplicates() {
        with(binding.tipHowToRemoveDuplicates.root) {
            isVisible = true
            setOnClickListener(TutorialClickListener.from(this@HomeFragment))
        }
    }

    override fun clearEditText() {
        binding.etUrl.setText("")
    }

    override fun showTipHowToUse() {
        binding.tvTutorial.isVisible = true
    }

    override fun hideKeyboard() {
        // Returns without hiding anything when the fragment has no activity.
        AppUtils.hideKeyboard(activity ?: return)
    }

    override fun updateTimer(remainingTime: String) {
        binding.bannerTimer.titleView.text = remainingTime
    }

    /**
     * Pops one child entry per back press. It returns false on an empty child stack so that the
     * host handles back itself.
     */
    override fun consumesBackPress(): Boolean =
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
            true
        } else {
            false
        }

    override fun openLogin(url: String) {
        val fragment = UrlArgumentFragment().apply { arguments = bundleOf("argument_url" to url) }
        childFragmentManager.commit {
            // The same slide animations are used for enter, exit, pop enter and pop exit.
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            replace(R.id.child_fragment_container, fragment)
            addToBackStack(null)
        }
    }

    override fun openBrowser(url: String) {
        val fragment = BrowserFragment().apply { arguments = bundleOf("argument_url" to url) }
        childFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            replace(R.id.child_fragment_container, fragment, "browser_tag")
            addToBackStack(null)
        }
    }

    override fun closeSupport() {
        // The tag only decides whether to pop. The pop itself removes whatever entry is on top of
        // the child stack.
        val previous = childFragmentManager.findFragmentByTag("support_tag")
        if (previous != null) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    override fun closeSettings() {
        val previous = childFragmentManager.findFragmentByTag("settings_tag")
        if (previous != null) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    override fun closeBrowser() {
        // Pops every entry one at a time. For example, 3 entries mean three pops, which leaves
        // only the home content; 0 entries mean no pop at all.
        val previous = childFragmentManager.backStackEntryCount
        repeat(previous) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Events from the activity ViewModel are forwarded to presenter.onEvent. The two flow
        // factories are registered as observers for that stream.
        eventsViewModel.observeEvents(this) {
            onEvent = presenter::onEvent
            observers.add(FilteredEventFlowFactory)
            observers.add(ErrorEventFlowFactory)
        }

        listenFragmentResults(
            setOf("request_key_browser_bottom_navigation_changed", "request_key_home_bottom_navigation_click_browser")
        ) { requestKey, result ->
            when (requestKey) {
                "request_key_home_bottom_navigation_click_browser" -> {
                    // A click on the browser tab while it is already selected clears the whole
                    // child stack. Otherwise only support and settings are closed, so an open
                    // browser stays on screen.
                    if (result.getBoolean("key_already_selected")) {
                        presenter.viewState.closeBrowser()
                    } else {
                        presenter.viewState.closeSupport()
                        presenter.viewState.closeSettings()
                    }
                }
            }
        }

        // Pasted text is submitted at once, without waiting for an editor action.
        binding.etUrl.setPasteListener { presenter.onSearchSubmitted(it) }
        binding.etUrl.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.tvPasteLink.setOnClickListener(HomeClickListener(this, 1))
        // Bookmark taps bypass the presenter's search handling and open the browser directly
        // through the view state. They then log the URL's domain under main_screen_icons_click.
        binding.clBookmarks.setListener { url ->
            presenter.viewState.openBrowser(url)

            presenter.analytics.logEvent("main_screen_icons_click", mapOf("domain" to AppUtils.getDomain(url)))
        }
        binding.ivSettings.setOnClickListener {
            presenter.onSettingsClick()
        }
        binding.tvTutorial.setOnClickListener {
            presenter.onCancelClick()
        }
        binding.tvProVersion.setOnClickListener {
            presenter.onSubmitClick()
        }
    }
}
