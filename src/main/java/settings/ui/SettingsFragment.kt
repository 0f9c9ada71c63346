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
import com.vungle.warren.utility.w_2
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.browser.settings.SettingsPresenter
import net.galvivik.helper.databinding.FragmentSettingsBinding
import ui.feedback.SupportFragment
import ui.fragments.BackAwareFragment
import ui.listeners.ToolbarClickListener
import ui.theme.ThemeDialogFragment
import y1.b_2

class SettingsFragment : BackAwareFragment(R.layout.fragment_settings), SettingsView {

    /**
     * Resolved lazily, so the presenter is created only when the Moxy delegate first asks for it.
     */
    private val presenterProvider = {
        w_2.g(this).a(null, SettingsPresenter::class, null) as SettingsPresenter
    }
    /**
     * The tag is the presenter class name plus a suffix, so the same presenter instance is reused
     * while that tag is unchanged.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        SettingsPresenter::class.java.name + ".presenter",
        presenterProvider,
    )

    val presenter by presenterDelegate

    /**
     * Binds from the fragment's view, so it must only be read after the view exists.
     */
    val binding by viewBinding(
        SettingsBindingFactory()
    )

    override fun showSupport() {
        // Added to the parent container and put on the back stack, so back returns to settings.
        parentFragmentManager.commit {
            add(R.id.child_fragment_container, SupportFragment(), "support_tag")
            addToBackStack(null)
        }
    }

    override fun navigateBack() {
        parentFragmentManager.P()
    }

    /**
     * Lets callers open child screens without holding a reference to the fragment.
     */
    override fun runWithChildFragmentManager(launcher: (FragmentManager) -> Unit) {
        launcher(childFragmentManager)
    }

    override fun showInfoDialog() {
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
     * Each listener's action code must match this fragment type; the listeners cast the target to
     * SettingsFragment for code 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(PresenterActionClickListener(this, 0))
        binding.tvWriteMessage.setOnClickListener(PresenterStateClickListener(this, 0))
        binding.tvRemoveAds.setOnClickListener(MediaPlaybackClickListener(this, 0))
        binding.llDownloadPath.setOnClickListener(SettingsOptionClickListener(this, 0))
        binding.tvTheme.setOnClickListener(ToolbarClickListener(this, 1))
    }

    /**
     * Builds the binding by hand, checking the views in a fixed order.
     */
    private class SettingsBindingFactory : Function1<Fragment, FragmentSettingsBinding> {

        // Looks up each required view and fails on the first one that is missing
        override fun invoke(fragment: Fragment): FragmentSettingsBinding {
            val rootView = fragment.requireView()
            // missingId is advanced before each lookup, so on failure it names the first view not
            // found.
            var missingId = R.id.iv_download_path
            val ivDownloadPath = b_2.a(R.id.iv_download_path, rootView) as ImageView?
            if (ivDownloadPath != null) {
                missingId = R.id.ll_download_path
                val llDownloadPath = b_2.a(R.id.ll_download_path, rootView) as ConstraintLayout?
                if (llDownloadPath != null) {
                    missingId = R.id.toolbar
                    val toolbar = b_2.a(R.id.toolbar, rootView) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.tv_download_path_description
                        val tvDownloadPathDescription =
                            b_2.a(R.id.tv_download_path_description, rootView) as TextView?
                        if (tvDownloadPathDescription != null) {
                            missingId = R.id.tv_download_path_title
                            // This view and tv_support are only checked for presence; they are not
                            // passed to the binding.
                            if ((b_2.a(R.id.tv_download_path_title, rootView) as TextView?) != null) {
                                missingId = R.id.tv_remove_ads
                                val tvRemoveAds = b_2.a(R.id.tv_remove_ads, rootView) as TextView?
                                if (tvRemoveAds != null) {
                                    missingId = R.id.tv_support
                                    if ((b_2.a(R.id.tv_support, rootView) as TextView?) != null) {
                                        missingId = R.id.tv_theme
                                        val tvTheme = b_2.a(R.id.tv_theme, rootView) as TextView?
                                        if (tvTheme != null) {
                                            missingId = R.id.tv_write_message
                                            val tvWriteMessage =
                                                b_2.a(R.id.tv_write_message, rootView) as TextView?
                                            if (tvWriteMessage != null) {
                                                // The root view is cast to LinearLayout, so a
                                                // different root type throws ClassCastException
                                                // here.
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
            // Reports the view by its resource name rather than its numeric id.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }

    companion object

}
