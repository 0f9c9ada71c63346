/*
 * Settings screen fragment that acts as the Moxy view for SettingsPresenter. The presenter comes
 * from Koin, row clicks go through shared listener classes with action code 0, and presenter
 * commands come back here through SettingsView. Support and back navigation act on the parent
 * fragment manager, while dialogs and the paywall launcher use the child fragment manager. A
 * private factory builds the binding; it checks every needed view and fails naming the first one
 * missing.
 */
package settings.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.downloadpath.ChangeDownloadPathDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.browser.settings.SettingsPresenter
import net.galvivik.helper.databinding.FragmentSettingsBinding
import ui.feedback.SupportFragment
import ui.fragments.BackAwareFragment
import ui.theme.ThemeDialogFragment
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get

class SettingsFragment : BackAwareFragment(R.layout.fragment_settings), SettingsView {

    /**
     * Resolves the presenter from Koin when the Moxy delegate asks for one.
     */
    private val presenterProvider = {
        get<SettingsPresenter>()
    }
    /**
     * Moxy stores and finds this presenter under the tag built from the presenter class name.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        SettingsPresenter::class.java.name + ".presenter",
        presenterProvider,
    )

    val presenter by presenterDelegate

    /**
     * The factory calls requireView, so the binding can only be read while a view exists.
     */
    val binding by viewBinding(
        SettingsBindingFactory()
    )

    /**
     * Adds the support screen to the parent's container and records it on the back stack, so Back
     * pops it and returns here.
     */
    override fun showSupport() {
        parentFragmentManager.commit {
            add(R.id.child_fragment_container, SupportFragment(), "support_tag")
            addToBackStack(null)
        }
    }

    override fun navigateBack() {
        // Pops the latest back-stack entry of the parent manager.
        parentFragmentManager.popBackStack()
    }

    override fun runWithChildFragmentManager(launcher: (FragmentManager) -> Unit) {
        // Passes the child manager, so screens it launches, such as the paywall from
        // RemoveAdsSubscriptionFunction, are owned by this fragment.
        launcher(childFragmentManager)
    }

    override fun showInfoDialog() {
        // Shown on the child manager with no tag.
        ThemeDialogFragment().show(childFragmentManager, null)
    }

    override fun showDialog() {
        ChangeDownloadPathDialog().show(childFragmentManager, null)
    }

    override fun setRemoveAdsVisible(visible: Boolean) {
        binding.tvRemoveAds.isVisible = visible
    }

    override fun setDownloadPath(iconRes: Int, path: String) {
        binding.tvDownloadPathDescription.text = path
        binding.ivDownloadPath.setImageResource(iconRes)
    }

    /**
     * The theme row opens the theme dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Action 0 in each listener class selects its settings branch: back, support, remove ads
        // and download path, in that order.
        binding.toolbar.setNavigationOnClickListener(PresenterActionClickListener(this, 0))
        binding.tvWriteMessage.setOnClickListener(PresenterStateClickListener(this, 0))
        binding.tvRemoveAds.setOnClickListener(MediaPlaybackClickListener(this, 0))
        binding.llDownloadPath.setOnClickListener(SettingsOptionClickListener(this, 0))
        // The theme row uses a lambda but still goes through viewState, so the dialog runs as a
        // one-shot command.
        binding.tvTheme.setOnClickListener { presenter.viewState.showInfoDialog() }
    }

    private class SettingsBindingFactory : Function1<Fragment, FragmentSettingsBinding> {

        // Looks up each required view and fails on the first one that is missing
        override fun invoke(fragment: Fragment): FragmentSettingsBinding {
            val rootView = fragment.requireView()
            // missingId moves forward before each lookup, so on failure it names the view that was
            // not found.
            var missingId = R.id.iv_download_path
            val ivDownloadPath = ViewBindings.findChildViewById<View>(rootView, R.id.iv_download_path) as ImageView?
            if (ivDownloadPath != null) {
                missingId = R.id.ll_download_path
                val llDownloadPath = ViewBindings.findChildViewById<View>(rootView, R.id.ll_download_path) as ConstraintLayout?
                if (llDownloadPath != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.tv_download_path_description
                        val tvDownloadPathDescription =
                            ViewBindings.findChildViewById<View>(rootView, R.id.tv_download_path_description) as TextView?
                        if (tvDownloadPathDescription != null) {
                            missingId = R.id.tv_download_path_title
                            // The title and support views are checked for presence but are not
                            // kept in the binding.
                            if ((ViewBindings.findChildViewById<View>(rootView, R.id.tv_download_path_title) as TextView?) != null) {
                                missingId = R.id.tv_remove_ads
                                val tvRemoveAds = ViewBindings.findChildViewById<View>(rootView, R.id.tv_remove_ads) as TextView?
                                if (tvRemoveAds != null) {
                                    missingId = R.id.tv_support
                                    if ((ViewBindings.findChildViewById<View>(rootView, R.id.tv_support) as TextView?) != null) {
                                        missingId = R.id.tv_theme
                                        val tvTheme = ViewBindings.findChildViewById<View>(rootView, R.id.tv_theme) as TextView?
                                        if (tvTheme != null) {
                                            missingId = R.id.tv_write_message
                                            val tvWriteMessage =
                                                ViewBindings.findChildViewById<View>(rootView, R.id.tv_write_message) as TextView?
                                            if (tvWriteMessage != null) {
                                                // The root view is cast to LinearLayout, so the
                                                // layout's root must be that type.
                                                return FragmentSettingsBinding(
                                                    rootView as LinearLayout,
                                                    ivDownloadPath,
                                                    llDownloadPath,
                                                    toolbar,
                                                    tvDownloadPathDescription,
                                                    tvRemoveAds,
                                                    tvTheme,
                                                    tvWriteMessage,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, if tv_theme is absent, missingId stays at tv_theme and the message
            // names that resource.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }

    companion object

}
