package app.files.menu2

import android.view.View
// staged: import app.files.menu.FilesMenuDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import moxy.MvpBottomSheetDialogFragment
import moxy.presenterScope

/**
 * The same index contract as MenuClickListener applies: 0 means DownloadsMenuFragment, anything
 * else FilesMenuDialog.
 */
class MenuRenameListener(
    val fragment: MvpBottomSheetDialogFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                with((fragment as DownloadsMenuFragment).presenter) {
                    downloadsManager.observeSize(downloadId)
                        .catch { viewState.closeMenu() }
                        .launchIn(presenterScope)
                }
            }

            // The file menu's half waits on FilesMenuDialog (the file menus' job).
            else -> Unit
            // staged: else -> {
            // staged: with((fragment as FilesMenuDialog).presenter5) {
            // staged: val suffix = "." + extension
            // staged: // If the name does not end in the dot and extension, it is passed on
            // staged: // unchanged.
            // staged: val nameWithoutExtension = fileName.removeSuffix(suffix)
            // staged: // The request key depends on the tab the menu was opened from
            // staged: val requestKey = when (tabIndex) {
            // staged: 0 -> "request_key_file_renamed_all_files"
            // staged: 4 -> "request_key_file_renamed_documents"
            // staged: 5 -> "request_key_file_renamed_downloads"
            // staged: else -> "request_key_rename"
            // staged: }
            // staged: val viewState = viewState
            // staged: viewState.showRenameDialog(fileId, nameWithoutExtension, filePath, requestKey)
            // staged: // Dismiss is called after the dialog is requested, so the rename request is
            // staged: // already queued.
            // staged: this.viewState.dismissMenu()
            // staged: }
            // staged: }
        }
    }
}
