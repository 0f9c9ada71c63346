/*
 * Handles a click in either menu dialog, with index choosing the dialog: 0 treats the fragment as
 * DownloadsMenuFragment, and anything else treats it as FilesMenuDialog, so a mismatched pair
 * throws ClassCastException. For a download it branches on the presenter's status code. It starts
 * a downloadsManager flow in presenterScope and updates the action row at once. For files it sends
 * the selection result and closes the dialog.
 */
package app.files.menu2

import android.view.View
import app.files.menu.FilesMenuDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import moxy.MvpBottomSheetDialogFragment
import moxy.presenterScope

class MenuClickListener(
    val fragment: MvpBottomSheetDialogFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                with((fragment as DownloadsMenuFragment).presenter) {
                    val id = downloadId
                    val manager = downloadsManager
                    // Status 2 (running) pauses, 3 (paused) resumes and -1 (failed) retries
                    // through resume; any other status does nothing on click.
                    when (status) {
                        2 -> {
                            // launchIn ties the flow to presenterScope, so it stops with the
                            // presenter; any error it raises closes the menu instead of crashing.
                            manager.observeStatus(id)
                                .catch { viewState.closeMenu() }
                                .launchIn(presenterScope)
                            // The resume state is shown right away, before the pause flow
                            // finishes, so a later failure leaves it until the menu closes.
                            viewState.showResumeState()
                        }

                        3 -> {
                            // Status 3 and -1 take identical paths: both observe completion and
                            // switch the row to the pause state.
                            manager.observeCompletion(id)
                                .catch { viewState.closeMenu() }
                                .launchIn(presenterScope)
                            viewState.showPauseState()
                        }

                        -1 -> {
                            manager.observeCompletion(id)
                                .catch { viewState.closeMenu() }
                                .launchIn(presenterScope)
                            viewState.showPauseState()
                        }
                    }
                }
            }

            else -> {
                // Only position, tabIndex, viewState and fileHelper are read, so the files menu
                // needs no download state here.
                with((fragment as FilesMenuDialog).presenter) {
                    // The request key depends on the tab the menu was opened from
                    val requestKey = when (tabIndex) {
                        0 -> "request_key_enable_select_mode_all_files"
                        1 -> "request_key_video_enable_select_mode"
                        2 -> "request_key_audio_enable_select_mode"
                        3 -> "request_key_images_enable_select_mode"
                        4 -> "request_key_enable_select_mode_documents"
                        5 -> "request_key_enable_select_mode_downloads"
                        else -> error("Unknown tab index")
                    }
                    // The position goes out under the tab's request key before the dialog closes;
                    // the log event follows, with no parameters.
                    viewState.sendPositionResult(position, requestKey)
                    viewState.close()
                    fileHelper.logEvent("files_select", emptyMap())
                }
            }
        }
    }
}
