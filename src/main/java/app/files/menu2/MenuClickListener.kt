package app.files.menu2

import android.view.View
import app.files.menu.FilesMenuDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import moxy.MvpBottomSheetDialogFragment
import moxy.presenterScope

/**
 * The index picks which fragment type the listener casts to, so index 0 must only be used with
 * DownloadsMenuFragment and any other index only with FilesMenuDialog, or the cast throws.
 */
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
                    // Status 2 resumes, 3 pauses, and -1 also calls pauseDownload before showing
                    // retry; any other status does nothing on click.
                    when (status) {
                        2 -> {
                            // The flow runs in the presenter scope, so it is cancelled with the
                            // presenter; a failure only closes the menu.
                            manager.resumeDownload(id)
                                .catch { viewState.closeMenu() }
                                .launchIn(presenterScope)
                            // The pause state is shown right away, before the resume flow
                            // finishes, so a later failure leaves it until the menu closes.
                            viewState.showPauseState()
                        }

                        3 -> {
                            manager.pauseDownload(id)
                                .catch { viewState.closeMenu() }
                                .launchIn(presenterScope)
                            viewState.showResumeState()
                        }

                        -1 -> {
                            manager.pauseDownload(id)
                                .catch { viewState.closeMenu() }
                                .launchIn(presenterScope)
                            viewState.showRetryState()
                        }
                    }
                }
            }

            else -> {
                with((fragment as FilesMenuDialog).presenter5) {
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
                    viewState.enableSelectMode(fileId, requestKey)
                    viewState.dismissMenu()
                    // The event is logged after the menu is asked to dismiss.
                    analytics.logEvent("files_select", emptyMap())
                }
            }
        }
    }
}
