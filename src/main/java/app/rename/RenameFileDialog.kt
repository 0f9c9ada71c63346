/*
 * Asks for a new file name in an alert dialog whose content is the inflated rename layout. The
 * presenter fills and checks the name through showName and showNameError. On success it calls
 * sendRenameResult and then close, while the dialog itself only forwards the OK tap.
 */
package app.rename

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import downloads.ui.ActionClickListener
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.rename.RenameFilePresenter
import org.koin.android.ext.android.get
import ui.fragments.sendResult
import util.AppUtils

class RenameFileDialog : MvpAppCompatDialogFragment(), RenameFileView {

    companion object {
        /**
         * The argument keys are the ones RenameFilePresenter reads; the name comes without its
         * extension.
         */
        fun newInstance(position: Int, name: String, path: String, requestKey: String) =
            RenameFileDialog().apply {
                arguments = bundleOf(
                    "argument_position" to position,
                    "argument_file_name" to name,
                    "argument_file_path" to path,
                    "argument_request_key" to requestKey,
                )
            }
    }

    /**
     * Koin builds the presenter with the fragment's parameters, and Moxy keeps it across
     * configuration changes.
     */
    val presenter: RenameFilePresenter by moxyPresenter {
        get<RenameFilePresenter> { AppUtils.fragmentParameters(this) }
    }

    /**
     * Set in onCreateDialog and cleared in onDestroy. The view methods use safe calls, so after
     * onDestroy they change nothing.
     */
    var binding: DialogRenameFileBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the builder hosts the view, not a container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rename_file, null, false)
        binding = DialogRenameFileBinding.bind(view)

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.files_rename)
            .setView(view)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()

        // OK goes to the presenter, which closes the dialog only once the file is renamed.
        dialog.setOnShowListener {
            // The dialog's buttons exist only once it is shown, so the OK listener is set here. It
            // replaces the default listener, which would dismiss the dialog on every tap.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setOnClickListener(ActionClickListener(this, mode = 1))
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun showName(name: String) {
        binding?.textInputLayout?.editText?.setText(name)
    }

    override fun showNameError(messageRes: Int) {
        binding?.textInputLayout?.error = getString(messageRes)
    }

    override fun sendRenameResult(name: String, position: Int, requestKey: String) {
        // The keys BaseFilesPresenter's "request_key_file_renamed_" listener reads.
        sendResult(bundleOf("result_key_rename" to name, "argument_position" to position), this, requestKey)
    }

    override fun close() {
        // The keyboard is hidden only when the layout has an edit text, and the dialog is
        // dismissed either way.
        binding?.textInputLayout?.editText?.let { AppUtils.hideKeyboard(requireActivity()) }
        dismiss()
    }
}
