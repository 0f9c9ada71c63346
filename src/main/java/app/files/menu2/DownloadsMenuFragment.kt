/*
 * Shows a bottom-sheet action menu for one download and lets its Koin-provided presenter choose
 * which actions are visible through the DownloadsMenuView calls. Both clickable rows are wired to
 * shared listeners with index 0; those listeners cast this fragment back and read downloadId,
 * status and downloadsManager from its public presenter. Each show method hides share, open and
 * the second divider, then relabels tvPause and gives it a start icon. The hide methods remove
 * every action row, with or without the first divider.
 */
package app.files.menu2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import download.DownloadStatus
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.children.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.feature.files.databinding.DialogDownloadsBinding
import org.koin.android.ext.android.get
import util.AppUtils

class DownloadsMenuFragment : MvpBottomSheetDialogFragment(), DownloadsMenuView {

    /**
     * Binds to the root that onCreateView inflates from dialog_downloads, so the binding is only
     * usable once the view exists, that is, from onViewCreated on.
     */
    private val binding by viewBinding(DialogDownloadsBinding::bind)

    /**
     * Kept public because MenuClickListener and MenuRenameListener reach the presenter through
     * this property to read the download and push view commands.
     */
    val presenter by moxyPresenter {
        // The Koin parameters come from AppUtils.fragmentParameters applied to this fragment, so
        // the presenter is built from what newInstance put in the arguments.
        get<DownloadsMenuPresenter> { AppUtils.fragmentParameters(this@DownloadsMenuFragment) }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    /**
     * The root is not attached here (attachToRoot false); the dialog adds the returned view
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(R.layout.dialog_downloads, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Index 0 selects the downloads branch in both listeners; any other index would make them
        // cast this fragment to FilesMenuDialog and throw.
        tvPause.setOnClickListener(MenuClickListener(this@DownloadsMenuFragment, 0))
        tvRemove.setOnClickListener(MenuRenameListener(this@DownloadsMenuFragment, 0))
    }

    /**
     * Declared OneExecution in the view, so a dismiss is not replayed when the view is attached
     * again.
     */
    override fun closeMenu() {
        dismiss()
    }

    /**
     * Leaves tvPause as the only visible action, labelled pause with the pause icon in the start
     * slot; the other three drawable slots are cleared.
     */
    override fun showPauseState() = with(binding) {
        vDividerSecond.isVisible = false
        tvShare.isVisible = false
        tvOpen.isVisible = false
        tvPause.isVisible = true
        tvPause.text = context?.getString(R.string.downloads_menu_pause)
        tvPause.text = tvPause.context?.getString(R.string.downloads_menu_pause)
        tvPause.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(tvPause.context, R.drawable.ic_downloads_pause),
            null,
            null,
            null
        )
    }

    /**
     * Gives the same result as showPauseState, but tvPause is the receiver, so the bare text,
     * context and isVisible here belong to that TextView, and the other views need binding.
     */
    override fun showPauseStateCompact() = with(binding.tvPause) {
        binding.vDividerSecond.isVisible = false
        binding.tvShare.isVisible = false
        binding.tvOpen.isVisible = false
        isVisible = true
        text = context?.getString(R.string.downloads_menu_pause)
        setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.drawable.ic_downloads_pause),
            null,
            null,
            null
        )
    }

    /**
     * Shown after a pause click: the single visible action now offers resume with the play icon.
     */
    override fun showResumeState() = with(binding) {
        vDividerSecond.isVisible = false
        tvShare.isVisible = false
        tvOpen.isVisible = false
        tvPause.isVisible = true
        tvPause.text = context?.getString(R.string.downloads_menu_resume)
        tvPause.text = tvPause.context?.getString(R.string.downloads_menu_resume)
        tvPause.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(tvPause.context, R.drawable.ic_downloads_play),
            null,
            null,
            null
        )
    }

    /**
     * Same layout as the pause and resume states, with the retry label and icon on tvPause.
     */
    override fun showRetryState() = with(binding) {
        vDividerSecond.isVisible = false
        tvShare.isVisible = false
        tvOpen.isVisible = false
        tvPause.isVisible = true
        tvPause.text = context?.getString(R.string.downloads_menu_retry)
        tvPause.text = tvPause.context?.getString(R.string.downloads_menu_retry)
        tvPause.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(tvPause.context, R.drawable.ic_downloads_retry),
            null,
            null,
            null
        )
    }

    /**
     * The first divider keeps whatever visibility it already has; only hideAllWithFirstDivider
     * hides it.
     */
    override fun hideAllActions() = with(binding) {
        vDividerSecond.isVisible = false
        tvShare.isVisible = false
        tvOpen.isVisible = false
        tvPause.isVisible = false
    }

    override fun hideAllWithFirstDivider() = with(binding) {
        vDividerSecond.isVisible = false
        vDividerFirst.isVisible = false
        tvShare.isVisible = false
        tvOpen.isVisible = false
        tvPause.isVisible = false
    }

    companion object {
        /** The menu of one download; the presenter reads its id and status code from the arguments. */
        fun newInstance(id: Long, status: DownloadStatus) = DownloadsMenuFragment().apply {
            // The status is stored as its code rather than the enum, under the same keys the
            // presenter reads.
            arguments = bundleOf("argument_id" to id, "argument_status" to status.code)
        }
    }
}
