/*
 * Shows a bottom sheet of file actions and sends each tap through a click listener that reaches
 * back into this dialog's presenter and view state. The presenter is built lazily from dependency
 * injection. The layout is inflated by hand and bound afterwards. The presenter drives the dialog
 * only through the FilesMenuView methods, which hide buttons, post position results to the parent
 * by request key, or open follow-up dialogs on the parent fragment manager. Callers create it
 * through newInstance, so its arguments bundle carries the file name, path, extension, position
 * and tab.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.browser.ui.ActionClickListener
import app.browser.ui.MenuClickListener
import app.browser.ui.PresenterClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import delete.PathsPickerDialog
import fileinfo.FileInfoDialogFragment
import ui.fragments.sendResult
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.databinding.DialogFilesMenuBinding
import app.rename.RenameFileDialog
import sharing.SharingDialogFragment

/**
 * Диалог с разными опциями для файла.
 *
 * @see RenameFileDialog
 */
class FilesMenuDialog : MvpBottomSheetDialogFragment(), FilesMenuView {

    /**
     * Built by PresenterProvider on first access. The click listeners read name, path, extension,
     * position, tabIndex, analytics and viewState from it, so it must stay reachable from outside
     * the class.
     */
    val presenter by moxyPresenter(factory = PresenterProvider(this))

    /**
     * Binds to the already inflated root through BindingFactory, so it may only be read after
     * onCreateView has returned, as in onViewCreated and the view-state callbacks.
     */
    val binding by viewBinding(BindingFactory())

    override fun getTheme() = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(R.layout.dialog_files_menu, container, false)

    /**
     * Each listener gets this dialog as its owner. In the shown listeners, mode 0 selects the
     * file-menu branch and casts the owner back to FilesMenuDialog. Rename uses
     * OpenFileClickListener, which opens the rename dialog with the name minus its extension.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            tvShare.setOnClickListener(ShareMenuClickListener(this@FilesMenuDialog, 0))
            tvSelect.setOnClickListener(SelectMenuClickListener(this@FilesMenuDialog, 0))
            tvRename.setOnClickListener(OpenFileClickListener(this@FilesMenuDialog, 0))
            tvDelete.setOnClickListener(ActionClickListener(this@FilesMenuDialog, 1))
            tvConvert.setOnClickListener(PresenterClickListener(this@FilesMenuDialog, 1))
            tvInfo.setOnClickListener(MenuClickListener(this@FilesMenuDialog, 1))
        }
    }

    /**
     * The shown listeners call this right after starting their action, so the sheet dismisses as
     * the next dialog or result goes out.
     */
    override fun close() = dismiss()

    override fun hideShareButton() {
        binding.tvShare.visibility = View.GONE
    }

    override fun hideSelectButton() {
        binding.tvSelect.visibility = View.GONE
    }

    override fun setConvertVisible(visible: Boolean) {
        binding.tvConvert.isVisible = visible
    }

    /**
     * Puts the position under bundle_key_position and hands it to sendResult with the given
     * request key. sendPositionRequest below builds the same bundle, so receivers tell the two
     * apart only by request key.
     */
    override fun sendPositionResult(position: Int, requestKey: String) = sendResult(
        /* result = */ bundleOf(
            "bundle_key_position" to position,
        ),
        this,
        /* requestKey = */ requestKey,
    )

    override fun sendPositionRequest(position: Int, requestKey: String) = sendResult(
        bundleOf(
            "bundle_key_position" to position,
        ),
        this,
        requestKey,
    )

    /**
     * Follow-up dialogs are shown on the parent fragment manager rather than this fragment's child
     * manager, so they stay up after close dismisses this sheet.
     */
    override fun showPathsDialog(
        requestKey: String,
        paths: List<String>
    ) = PathsPickerDialog.newInstance(
        requestKey,
        paths,
    ).show(parentFragmentManager, null)

    override fun showFileOptions(position: Int, name: String, path: String, requestKey: String) =
        RenameFileDialog.newInstance(position, name, path, requestKey)
            .show(parentFragmentManager, null)

    override fun showPathListDialog(requestKey: String, paths: List<String>) =
        SharingDialogFragment.newInstance(
            requestKey,
            paths
        ).show(parentFragmentManager, null)

    override fun showFileInfoDialog(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        tabIndex: Int,
    ) = FileInfoDialogFragment
        .newInstance(
            extension,
            path,
            date,
            weight,
            duration,
            size,
            tabIndex,
        )
        .show(parentFragmentManager, null)

    /**
     * Argument bundle keys; in the shown code only newInstance writes them.
     */
    private object Keys {
        const val NAME = "argument_name"
        const val PATH = "argument_path"
        const val EXTENSION = "argument_extension"
        const val POSITION = "argument_position"
        const val TAB_ID = "argument_tab_index"
    }

    /**
     * Used by the viewBinding delegate. bind reuses the view from requireView instead of
     * inflating, and requireView throws if the view does not exist yet.
     */
    private class BindingFactory : (Fragment) -> DialogFilesMenuBinding {
        override fun invoke(fragment: Fragment) = DialogFilesMenuBinding.bind(fragment.requireView())
    }

    companion object Factory {
        /**
         * Stores the inputs as fragment arguments, which the framework restores when it recreates
         * the dialog, unlike constructor parameters.
         */
        fun newInstance(
            name: String,
            path: String,
            extension: String,
            position: Int,
            tabIndex: Int
        ) = FilesMenuDialog().apply {
            arguments = bundleOf(
                Keys.NAME to name,
                Keys.PATH to path,
                Keys.EXTENSION to extension,
                Keys.POSITION to position,
                Keys.TAB_ID to tabIndex,
            )
        }
    }
}
