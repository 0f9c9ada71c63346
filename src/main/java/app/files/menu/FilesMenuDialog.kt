/*
 * This is a bottom-sheet menu for one file. The factory stores the name, path, extension, list
 * position and tab index in the fragment arguments, and the presenter is resolved through Koin
 * with parameters taken from this fragment. After the view is created, each menu row gets its own
 * click listener. A listener reads state from the presenter and calls back into this dialog
 * through getViewState(), which either opens a follow-up dialog or sends a result bundle, and then
 * dismisses the sheet. hideShareButton and setConvertVisible change which rows are shown.
 */
package app.files.menu

import app.rename.RenameFileDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import sharing.SharingDialogFragment
import com.example.savefromNew.R
import net.galvivik.helper.feature.files.databinding.DialogFilesMenuBinding
import delete.PathsPickerDialog
import util.AppUtils
import fileinfo.FileInfoDialogFragment
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter
import org.koin.android.ext.android.get
import ui.fragments.sendResult
import app.signin.DialogClickHandler as InfoClickListener
import app.files.menu2.MenuClickListener
import app.files.menu2.MenuRenameListener

internal class FilesMenuDialog : MvpBottomSheetDialogFragment(),
	FilesMenuView {

	companion object {
		private const val ARGUMENT_NAME = "argument_name"
		private const val ARGUMENT_PATH = "argument_path"
		private const val ARGUMENT_EXTENSION = "argument_extension"
		private const val ARGUMENT_POSITION = "argument_position"
		private const val ARGUMENT_TAB_POSITION = "argument_tab_index"

		/**
		 * Values go into the arguments bundle rather than constructor fields, so they survive when
		 * the system re-creates the fragment.
		 */
		fun newInstance(
			name: String,
			path: String,
			extension: String,
			position: Int,
			tabIndex: Int,
		): FilesMenuDialog = FilesMenuDialog().apply {
			arguments = bundleOf(
				ARGUMENT_NAME to name,
				ARGUMENT_PATH to path,
				ARGUMENT_EXTENSION to extension,
				ARGUMENT_POSITION to position,
				ARGUMENT_TAB_POSITION to tabIndex
			)
		}
	}

	override fun getTheme(): Int {
		return R.style.AppBottomSheetTransparentDialogTheme
	}

	private val binding by viewBinding(DialogFilesMenuBinding::bind)

	/**
	 * Moxy keeps the presenter under this tag, so the lambda runs only when no presenter is stored
	 * for it yet.
	 */
	private val presenterDelegate = MoxyKtxDelegate(
		mvpDelegate,
		FilesMenuPresenter::class.java.name + ".presenter"
	) {
		// Resolves the presenter from Koin, passing parameters built from this fragment by
		// AppUtils.fragmentParameters.
		get<FilesMenuPresenter> { AppUtils.fragmentParameters(this@FilesMenuDialog) }
	}

	internal val presenter by presenterDelegate

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflates with the layoutInflater property instead of the inflater argument. The
		// viewBinding delegate binds to this view afterwards, so binding is usable only from
		// onViewCreated on.
		return layoutInflater.inflate(R.layout.dialog_files_menu, container, false)
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden row takes no space in the sheet.
	 */
	override fun setConvertVisible(isFeatureEnabled: Boolean) {
		binding.tvConvert.visibility = if (isFeatureEnabled) View.VISIBLE else View.GONE
	}

	/**
	 * This sends the same bundle key as sendPositionResult, so only requestKey lets the receiver
	 * tell a convert request apart.
	 */
	override fun sendConvertModeRequest(position: Int, requestKey: String) {
		val result = bundleOf("bundle_key_position" to position)
		sendResult(result, this, requestKey)
	}

	override fun close() {
		dismiss()
	}

	override fun sendPositionResult(position: Int, requestKey: String) {
		val result = bundleOf("bundle_key_position" to position)
		sendResult(result, this, requestKey)
	}

	/**
	 * Follow-up dialogs go on parentFragmentManager, not the child manager, so they outlive this
	 * sheet, which the listeners dismiss right after showing them.
	 */
	override fun showRenameDialog(position: Int, name: String, path: String, requestKey: String) {
		RenameFileDialog.newInstance(position, name, path, requestKey)
			.show(parentFragmentManager, null)
	}

	override fun showMoveDialog(requestKey: String, paths: List<String>) {
		SharingDialogFragment.newInstance(requestKey, paths)
			.show(parentFragmentManager, null)
	}

	override fun showPathsDialog(requestKey: String, paths: List<String>) {
		PathsPickerDialog.newInstance(requestKey, paths)
			.show(parentFragmentManager, null)
	}

	override fun hideShareButton() {
		binding.tvShare.visibility = View.GONE
	}

	override fun showFileInfoDialog(
		extension: String,
		path: String,
		date: String,
		weight: String,
		duration: String,
		size: String,
		position: Int
	) {
		FileInfoDialogFragment.newInstance(
			extension,
			path,
			date,
			weight,
			duration,
			size,
			position,
		).show(parentFragmentManager, null)
	}

	/**
	 * Rows are wired here because binding needs the created view. Each listener holds this dialog
	 * and reaches the presenter and view state through it.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.run {
			tvShare.setOnClickListener(ShareClickListener(this@FilesMenuDialog))
			tvSelect.setOnClickListener(MenuClickListener(this@FilesMenuDialog, 1))
			tvRename.setOnClickListener(MenuRenameListener(this@FilesMenuDialog, 1))
			tvDelete.setOnClickListener(DeleteClickListener(this@FilesMenuDialog))
			tvConvert.setOnClickListener(ConvertClickListener(this@FilesMenuDialog))
			tvInfo.setOnClickListener(InfoClickListener(this@FilesMenuDialog, 1))
		}
	}
}
