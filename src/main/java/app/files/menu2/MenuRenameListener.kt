/*
 * Handles the second action of either menu, with index 0 meaning the downloads menu and any other
 * value the files menu. For a download it observes size in presenterScope and closes the menu once
 * that flow ends, whether normally or by failure. For a file it strips the extension and opens the
 * rename dialog under a tab-specific key, then closes the menu.
 */
package app.files.menu2

import android.view.View
import app.files.menu.FilesMenuDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.MvpBottomSheetDialogFragment
import moxy.presenterScope

class MenuRenameListener(
    val fragment: MvpBottomSheetDialogFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                with((fragment as DownloadsMenuFragment).presenter) {
                    downloadsManager.observeSize(downloadId)
                        .onCompletion { viewState.closeMenu() }
                        .catch { viewState.closeMenu() }
                        .launchIn(presenterScope)
                }
            }

            else -> {
                with((fragment as FilesMenuDialog).presenter) {
                    // For name "clip.mp4" and extension "mp4", the suffix is ".mp4" and the shown
                    // name becomes "clip"; a name without that suffix is shown unchanged.
                    val suffix = "." + extension
                    val nameWithoutExtension = name.removeSuffix(suffix)
                    // The request key depends on the tab the menu was opened from
                    val requestKey = when (tabIndex) {
                        0 -> "request_key_file_renamed_all_files"
                        4 -> "request_key_file_renamed_documents"
                        5 -> "request_key_file_renamed_downloads"
                        else -> "request_key_rename"
                    }
                    // The local and this.viewState refer to the same view state, so the rename
                    // dialog command is queued before close.
                    val viewState = viewState
                    viewState.showRenameDialog(position, nameWithoutExtension, path, requestKey)
                    this.viewState.close()
                }
            }
        }
    }
}
