/*
 * Shows a bottom sheet of actions for one download and lets its presenter decide which of them
 * appear. Moxy keeps the presenter, which Koin builds from this fragment's parameters. The view
 * methods below, reached through the presenter's viewState, set up the shared tvPause button as
 * pause, resume or retry, or hide options. Pause clicks go through DialogActionClickListener,
 * while remove clicks go straight to presenter.clickRemove. The binding reads the inflated view,
 * so it is usable only from onViewCreated on.
 */
package downloads.menu

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import androidx.appcompat.content.res.AppCompatResources
import net.galvivik.helper.feature.files.databinding.DialogDownloadsBinding
import util.AppUtils
import org.koin.android.ext.android.get
import signin.DialogActionClickListener
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter

class DownloadsMenuFragment : MvpBottomSheetDialogFragment(), DownloadsMenuView {

    companion object

    /**
     * Binds lazily to requireView(), which throws when the fragment has no view, so this must only
     * be read while the view exists.
     */
    private val binding: DialogDownloadsBinding by viewBinding { fragment: Fragment ->
        DialogDownloadsBinding.bind(fragment.requireView())
    }

    /**
     * Koin builds it with the parameters AppUtils reads from this fragment, and moxyPresenter
     * keeps the same presenter across configuration changes.
     */
    val presenter by moxyPresenter {
        get<DownloadsMenuPresenter> { AppUtils.fragmentParameters(this@DownloadsMenuFragment) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself; the
        // binding later wraps this same view.
        return layoutInflater.inflate(R.layout.dialog_downloads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tvPause serves as pause, resume and retry; every one of those clicks reaches
        // DialogActionClickListener's downloads-menu branch, which tells them apart by the status.
        binding.tvPause.setOnClickListener(DialogActionClickListener(this, 1))
        // Unlike tvPause, remove is handled inline by calling the presenter.
        binding.tvRemove.setOnClickListener {
            presenter.clickRemove()
        }
    }

    /**
     * Hides share, open, pause and the second divider but does not touch vDividerFirst or
     * tvRemove.
     */
    override fun hideOptions() {
        binding.vDividerSecond.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        binding.tvPause.isVisible = false
    }

    /**
     * Turns tvPause into the resume action with the play icon at its start, hiding share, open and
     * the second divider as the other show methods do.
     */
    override fun showResumeOption() {
        binding.vDividerSecond.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        binding.tvPause.isVisible = true
        binding.tvPause.text = context?.getString(R.string.downloads_menu_resume)
        binding.tvPause.apply {
            text = context?.getString(R.string.downloads_menu_resume)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_play),
                null, null, null
            )
        }
    }

    override fun showPauseOption() {
        binding.vDividerSecond.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        binding.tvPause.isVisible = true
        binding.tvPause.text = context?.getString(R.string.downloads_menu_pause)
        binding.tvPause.apply {
            text = context?.getString(R.string.downloads_menu_pause)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_pause),
                null, null, null
            )
        }
    }

    override fun showRetryOption() {
        binding.vDividerSecond.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        binding.tvPause.isVisible = true
        binding.tvPause.text = context?.getString(R.string.downloads_menu_retry)
        binding.tvPause.apply {
            text = context?.getString(R.string.downloads_menu_retry)
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_downloads_retry),
                null, null, null
            )
        }
    }

    /**
     * Gives the same visible result as showPauseOption, taking the label and icon from tvPause's
     * own context.
     */
    override fun showPauseOptionOnly() {
        binding.vDividerSecond.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        binding.tvPause.isVisible = true
        binding.tvPause.text = binding.tvPause.context?.getString(R.string.downloads_menu_pause)
        binding.tvPause.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(binding.tvPause.context, R.drawable.ic_downloads_pause),
            null, null, null
        )
    }

    /**
     * Unlike hideOptions, this also hides vDividerFirst; tvRemove is still left untouched.
     */
    override fun hideAllOptions() {
        binding.vDividerSecond.isVisible = false
        binding.vDividerFirst.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        binding.tvPause.isVisible = false
    }

    /**
     * DownloadsMenuView marks this OneExecution, so Moxy does not replay the dismissal when a view
     * re-attaches.
     */
    override fun dismissMenu() {
        dismiss()
    }

    /**
     * The dialog is built with this transparent bottom sheet style.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

}
