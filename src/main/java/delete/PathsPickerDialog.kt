/*
 * Confirmation dialog for deleting a list of paths, backed by a Moxy presenter that Koin builds
 * with parameters taken from this fragment. Confirming locks the dialog and calls
 * presenter.clickDelete. The view methods let the presenter toggle progress, show a message or an
 * error toast, post the deleted paths under the request key, and close the dialog. Create the
 * dialog through newInstance so the paths and request key arguments exist.
 */
package delete

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import util.AppUtils

import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter

import net.galvivik.helper.feature.delete.DeleteFilePresenter
import net.galvivik.helper.feature.delete.databinding.DialogDeleteBinding

import org.koin.android.ext.android.get

import ui.fragments.sendResult
import ui.listeners.DeleteFileClickListener

class PathsPickerDialog : MvpAppCompatDialogFragment(), DeleteFileView {

    private val binding: DialogDeleteBinding by viewBinding(DialogDeleteBinding::bind, R.id.root)

    val presenter by moxyPresenter { get<DeleteFilePresenter> { AppUtils.fragmentParameters(this@PathsPickerDialog) } }

    override fun showMessage(message: String) {
        // The binding is looked up through R.id.root, so it is only usable once the dialog's view
        // has been inflated.
        binding.tvName.text = message
    }

    override fun showDeletedFolder(requestKey: String, deletedFiles: List<String>) {
        // The deleted paths are delivered under the key "deleted_files" to whoever listens on
        // requestKey.
        sendResult(bundleOf("deleted_files" to deletedFiles), this, requestKey)
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun showDeleteError() {
        Toast.makeText(requireContext(), R.string.files_delete_dialog_error, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.files_delete_dialog_title)
            .setView(R.layout.dialog_delete)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()

        // The buttons exist only once the dialog is shown.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            // Setting the button's listener directly replaces AlertDialog's own handler, which
            // would dismiss the dialog on click. The dialog therefore stays open to show the
            // deleting title and progress. Disabling cancel and hiding both buttons stops the
            // deletion from being interrupted.
            positiveButton?.setOnClickListener {
                dialog.run {
                    setCancelable(false)
                    positiveButton.visibility = View.GONE
                    negativeButton?.visibility = View.GONE
                    setTitle(R.string.files_delete_dialog_deleting)
                    presenter.clickDelete()
                }
            }
            negativeButton?.setOnClickListener(DeleteFileClickListener(this, 1))
        }

        return dialog
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // The progress indicator and the message text are shown in turn, never together.
        binding.tvName.isGone = isVisible
        binding.piDeleting.isVisible = isVisible
    }

    companion object DeleteDialogFactory {
        /**
         * The paths are copied into an ArrayList so that bundleOf can store them as a Serializable
         * value.
         */
        fun newInstance(requestKey: String, paths: List<String>) = PathsPickerDialog().apply {
            arguments = bundleOf(
                "argument_file_path" to ArrayList(paths),
                "argument_request_key" to requestKey
            )
        }
    }

}
