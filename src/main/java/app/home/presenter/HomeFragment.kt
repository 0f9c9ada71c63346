package app.home.presenter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.browser.UrlArgumentFragment
import app.browser.ui.BrowserFragment
import app.helper.MainViewModel
import app.tutorial.TutorialDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.home.HomePresenter
import net.galvivik.helper.databinding.FragmentHomeBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import removeduplicates.ui.RemoveDuplicatesFragment
import settings.ui.SettingsFragment
import ui.fragments.BackAwareFragment
import ui.fragments.configureResultListeners
import utils.AppUtils

/**
 * Экран главной страницы.
 */
class HomeFragment : BackAwareFragment(R.layout.fragment_home), HomeView {

    private val presenter: HomePresenter by moxyPresenter {
        getKoinScope().get<HomePresenter> { AppUtils.fragmentParameters(this) }
    }

    private val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)

    private var toast: Toast? = null

    private val eventsViewModel by activityViewModel<MainViewModel>()

    override fun setProgressVisible(visible: Boolean) {
        binding.tvProVersion.isVisible = visible
    }

    override fun showRetryError() {
        TutorialDialog().show(parentFragmentManager, null)
    }

    override fun showMessage(text: String, clickable: Boolean) {
        binding.tvProVersion.text = text
        binding.tvProVersion.isClickable = clickable
    }

    /**
     * Tagged "settings_tag" so showSettings can find it and pop it later.
     */
    override fun showUrl(redirectFrom: String) {
        childFragmentManager.commit {
            replace(
                R.id.child_fragment_container,
                SettingsFragment().apply { arguments = bundleOf("argument_redirect_from" to redirectFrom) },
                "settings_tag",
            )
            addToBackStack(null)
        }
    }

    override fun hideKeyboard() {
        // Cancels any previous toast so repeated calls show one message instead of queueing them.
        toast?.cancel()
        toast = Toast.makeText(requireActivity(), getString(R.string.home_invalid_link), Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun setTimerActive(visible: Boolean) {
        val context = context
        // Tint and click handler are set only when shown and attached; hiding just changes
        // visibility.
        if (context != null && visible) {
            // Alpha 31 of 255 makes the primary color about 12% opaque as the banner tint.
            val backgroundColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.primary), 31)
            ViewCompat.setBackgroundTintList(binding.bannerTimer.root, ColorStateList.valueOf(backgroundColor))
            binding.bannerTimer.root.setOnClickListener {
                presenter.onStopClick()
            }
        }
        binding.bannerTimer.root.isVisible = visible
    }

    override fun showContent() {
        childFragmentManager.commit {
            replace(R.id.child_fragment_container, RemoveDuplicatesFragment())
            addToBackStack(null)
        }
    }

    /**
     * Hands callers the parent manager, not the child one, so dialogs they show sit outside the
     * child back stack.
     */
    override fun withFragmentManager(launcher: (FragmentManager) -> Unit) {
        launcher(parentFragmentManager)
    }

    override fun showTipHowToRemoveDuplicates() {
        with(binding.tipHowToRemoveDuplicates.root) {
            isVisible = true
            setOnClickListener {
                presenter.onTutorialClick()
            }
        }
    }

    override fun showRateDialog() {
        binding.etUrl.setText("")
    }

    override fun showLoading() {
        binding.tvTutorial.isVisible = true
    }

    override fun dismissDialog() {
        // Does nothing once the fragment is detached from its activity.
        AppUtils.dismissDialogs(activity ?: return)
    }

    override fun showTimerText(remainingTime: String) {
        binding.bannerTimer.tvTimer.text = remainingTime
    }

    /**
     * A back press first unwinds the child stack one entry at a time; only when it is empty does
     * the host handle the press.
     */
    override fun consumesBackPress(): Boolean =
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
            true
        } else {
            false
        }

    override fun showError(url: String) {
        val fragment = UrlArgumentFragment().apply { arguments = bundleOf("argument_url" to url) }
        childFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            replace(R.id.child_fragment_container, fragment)
            addToBackStack(null)
        }
    }

    override fun showTitle(url: String) {
        val fragment = BrowserFragment().apply { arguments = bundleOf("argument_url" to url) }
        childFragmentManager.commit {
            setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
            // Tagged "browser_tag" so the browser page can be looked up by tag.
            replace(R.id.child_fragment_container, fragment, "browser_tag")
            addToBackStack(null)
        }
    }

    /**
     * Pops only the top entry, and only if a fragment tagged "support_tag" exists; it does not
     * check that this fragment is the one on top.
     */
    override fun showEmptyState() {
        val previous = childFragmentManager.findFragmentByTag("support_tag")
        if (previous != null) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Same rule as above for "settings_tag": one synchronous pop when that fragment is present.
     */
    override fun showSettings() {
        val previous = childFragmentManager.findFragmentByTag("settings_tag")
        if (previous != null) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Pops every child entry synchronously, returning the container to its initial content; with
     * zero entries nothing happens.
     */
    override fun hideProgress() {
        val previous = childFragmentManager.backStackEntryCount
        repeat(previous) {
            childFragmentManager.popBackStackImmediate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        eventsViewModel.observeEvents(this) {
            onEvent = presenter::onEvent
            observerFactories.filteredEvent()
            observerFactories.errorEvent()
        }

        configureResultListeners {
            resultKey("request_key_browser_bottom_navigation_changed")
            resultKey("request_key_home_bottom_navigation_click_browser")
            setResultListener { requestKey, result ->
                when (requestKey) {
                    "request_key_home_bottom_navigation_click_browser" -> {
                        // Tapping the already selected tab clears the whole child stack; otherwise
                        // at most one support entry and then one settings entry are popped.
                        if (result.getBoolean("key_already_selected")) {
                            presenter.viewState.hideProgress()
                        } else {
                            // Order matters: each call pops one entry, so the support check runs
                            // before the settings check.
                            presenter.viewState.showEmptyState()
                            presenter.viewState.showSettings()
                        }
                    }
                }
            }
        }

        binding.etUrl.setPasteListener { presenter.onSearchSubmitted(it) }
        // Returns true only for the Go action, marking it consumed; other actions fall through to
        // default handling.
        binding.etUrl.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_GO
        }
        binding.tvPasteLink.setOnClickListener {
            presenter.onPasteLinkClick()
        }
        // Bookmark taps open the browser directly through the view state, then report the clicked
        // domain.
        binding.clBookmarks.setListener { url ->
            presenter.viewState.showTitle(url)

            presenter.analytics.trackEvent(
                name = "main_screen_icons_click",
                params = mapOf("domain" to AppUtils.domainOf(url)),
            )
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
