package ui.feedback

import android.view.View
import androidx.fragment.app.Fragment
// staged: import app.player.MediaPlayerFragment
// staged: import app.ui.createfolder.CreateNewFolderDialog
import com.example.savefromNew.R
import java.io.File
// staged: import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter

/**
 * action picks the fragment type: 0 is SupportFragment, 1 is MediaPlayerFragment, anything else is
 * CreateNewFolderDialog. A mismatched pair throws ClassCastException on click.
 */
class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> (fragment as SupportFragment).presenter.viewState.exit()
            // The player's half names a presenter call the built player lacks (it does this itself);
            // the create-folder half waits on that dialog.
            else -> Unit
            // staged: 1 -> (fragment as MediaPlayerFragment).presenter.onButtonClick()
            // staged: else -> {
                // staged: val dialog = fragment as CreateNewFolderDialog
                // staged: val presenter = dialog.presenter
                // staged: val binding = dialog.binding
                // staged: var input: String? = null
                // staged: if (binding != null) {
                    // staged: val tilFolderName = binding.tilFolderName
                    // staged: if (tilFolderName != null) {
                        // staged: input = tilFolderName.editText?.text?.toString()
                        // staged: if (input == null) {
                            // staged: input = ""
                        // staged: }
                    // staged: }
                // staged: }
                // staged: // Without a binding the name becomes "null"
                // staged: val name = input.toString()
                // staged: // An empty name shows an error and still reaches the analytics event below.
                // staged: if (name.length == 0) {
                    // staged: presenter.viewState.showError(R.string.files_folder_name_is_empty)
                // staged: } else {
                    // staged: // Invalid names return here with no error shown and no analytics event.
                    // staged: if (CreateNewFolderPresenter.isNameInvalid(name)) {
                        // staged: return
                    // staged: }
                    // staged: val path = presenter.path
                    // staged: val file = File("$path/$name")
                    // staged: if (file.exists()) {
                        // staged: presenter.viewState.showError(R.string.files_folder_already_exists)
                    // staged: } else {
                        // staged: file.mkdirs()
                        // staged: // This avoids a doubled slash. Path "/sdcard/" with name "a" gives
                        // staged: // "/sdcard/a", and so does path "/sdcard".
                        // staged: val folderPath = if (path.takeLast(1) == "/") path + name else "$path/$name"
                        // staged: presenter.viewState.onFolderCreated(folderPath, presenter.resultKey)
                        // staged: presenter.viewState.close()
                    // staged: }
                // staged: }
                // staged: // This runs after an empty name, an existing folder or a creation, but never after
                // staged: // an invalid name.
                // staged: presenter.analytics.sendEvent("files_create_folder", wf.v_2.a)
            // staged: }
        }
    }
}
