/*
 * Checks the folder name after each edit and shows or clears an error through the presenter's view
 * state. It uses the presenter's static forbidden-character check.
 */
package app.ui.createfolder

import android.text.Editable
import android.text.TextWatcher
import com.example.savefromNew.R
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter

class FolderNameWatcher(val dialog: CreateNewFolderDialog) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Do noothing.
    }

    override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Do noothing.
    }

    override fun afterTextChanged(text: Editable?) {
        // Null text counts as an empty name.
        val errorMessageRes = if (CreateNewFolderPresenter.containsForbiddenChars(text?.toString().orEmpty())) {
            R.string.files_folder_name_incorrect
        } else {
            null
        }
        // Sending the error through the view state lets its AddToEndSingle strategy restore it
        // after the view is recreated.
        dialog.presenter.viewState.showNameError(errorMessageRes)
    }
}
