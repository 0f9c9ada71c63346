/*
 * Shows a Moxy-backed dialog that asks for a new folder name under a given path. The presenter
 * comes from Koin and receives the fragment parameters. FolderNameWatcher reports bad characters
 * through the presenter's view state. The OK and Cancel buttons get their listeners only after the
 * dialog is shown. On success the presenter calls `publishResult`, which sends the new path under
 * the caller's request key, and then `closeDialog`.
 */
package app.ui.createfolder

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import org.koin.android.ext.android.getKoin
import ui.binding2.CreateFolderBinding
import ui.feedback.FragmentActionClickListener
import ui.feedback.FragmentClickListener
import util.AppUtils
import ui.fragments.sendResult

class CreateNewFolderDialog : MvpAppCompatDialogFragment(), CreateNewFolderView {

    companion object {
        /**
         * The two argument keys must match what the presenter reads through the fragment
         * parameters.
         */
        fun newInstance(path: String, requestKey: String): CreateNewFolderDialog {
            val fragmentArgs = bundleOf(
                "argument_file_path" to path,
                "argument_request_key" to requestKey
            )

            return CreateNewFolderDialog().apply {
                arguments = fragmentArgs
            }
        }
    }

    /**
     * The binding is null before `onCreateDialog` and after `onDestroy`, so every access uses a
     * safe call.
     */
    internal var binding: CreateFolderBinding? = null

    /**
     * The presenter is created lazily with the fragment's arguments as Koin parameters, and Moxy
     * keeps it across configuration changes.
     */
    private val presenterDelegate = moxyPresenter {
        val parameters = AppUtils.fragmentParameters(this)

        getKoin().get<CreateNewFolderPresenter>(null) { parameters }
    }
    val presenter: CreateNewFolderPresenter by presenterDelegate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fileView = LayoutInflater.from(context).inflate(
            R.layout.dialog_create_new_folder,
            null,
            false
        )
        binding = CreateFolderBinding.bind(fileView)

        binding?.run {
            // Validation runs on every edit, not only when OK is pressed.
            inputLayout.editText?.addTextChangedListener(FolderNameWatcher(this@CreateNewFolderDialog))
        }

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.files_create_new_folder)
            .setView(binding?.root)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()

        // The dialog buttons exist only once the dialog is shown.
        dialog.setOnShowListener {
            // OK runs FragmentClickListener's folder branch, which closes the dialog only through
            // closeDialog, so an invalid name keeps it open.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(FragmentClickListener(this, 2))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(FragmentActionClickListener(this, 2))
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released so the destroyed view hierarchy is not kept alive.
        binding = null
    }

    override fun showNameError(@StringRes messageRes: Int?) {
        binding?.run {
            // A null resource clears the error instead of showing one.
            inputLayout.error = messageRes?.let { messageRes -> getString(messageRes) }
        }
    }

    override fun publishResult(newPath: String, requestKey: String) {
        val result = bundleOf("result_key_path" to newPath)
        // The caller reads the created path from the `result_key_path` entry.
        sendResult(result, this, requestKey)
    }

    override fun closeDialog() {
        // The keyboard is hidden before dismissing so it does not stay open over the screen below.
        activity?.let { AppUtils.hideKeyboard(it) }
        dismiss()
    }
}
