/*
 * Handles a click according to the integer action: 0 asks the support view to exit, 1 calls
 * resetPlayback on the player view, and any other value creates a folder from the create-folder
 * dialog. The folder branch reads the name from the dialog binding and checks it against three
 * rules. An empty name or an existing folder under the presenter's filePath shows an error, and
 * forbidden characters stop the click. Otherwise the folder is created, its path is published with
 * the request key, and the dialog closes.
 */
package ui.feedback

import android.view.View
import androidx.fragment.app.Fragment
import app.player.MediaPlayerFragment
import app.ui.createfolder.CreateNewFolderDialog
import com.example.savefromNew.R
import java.io.File
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter

class FragmentClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> (fragment as SupportFragment).presenter.viewState.exit()
            // The player's speed button opens the speed dialog.
            1 -> (fragment as MediaPlayerFragment).presenter.viewState.resetPlayback()
            else -> {
                val dialog = fragment as CreateNewFolderDialog
                val presenter = dialog.presenter
                val binding = dialog.binding
                var input: String? = null
                if (binding != null) {
                    val tilFolderName = binding.inputLayout
                    if (tilFolderName != null) {
                        input = tilFolderName.editText?.text?.toString()
                        // A layout whose EditText or text is null yields an empty string, which
                        // the empty-name check below reports.
                        if (input == null) {
                            input = ""
                        }
                    }
                }
                // Without a binding the name becomes "null"
                val name = input.toString()
                if (name.length == 0) {
                    presenter.viewState.showNameError(R.string.files_folder_name_is_empty)
                } else {
                    if (CreateNewFolderPresenter.containsForbiddenChars(name)) {
                        // Forbidden characters end the click with no error shown, and the event
                        // below is not logged.
                        return
                    }
                    val path = presenter.filePath
                    val file = File("$path/$name")
                    if (file.exists()) {
                        presenter.viewState.showNameError(R.string.files_folder_already_exists)
                    } else {
                        file.mkdirs()
                        // The name is appended without doubling the slash: "/a/" and "/a" both
                        // give "/a/b" for the name "b".
                        val folderPath = if (path.takeLast(1) == "/") path + name else "$path/$name"
                        presenter.viewState.publishResult(folderPath, presenter.requestKey)
                        presenter.viewState.closeDialog()
                    }
                }
                presenter.router.logEvent("files_create_folder", emptyMap())
            }
        }
    }
}
