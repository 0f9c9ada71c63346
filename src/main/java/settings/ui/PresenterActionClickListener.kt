/*
 * Click handler that switches on an action code: 0 pops the settings screen, 1 stops the media
 * player, and any other value sends a fragment result from the files screen. Each branch casts the
 * target, so the code must match the fragment type.
 */
package settings.ui

import android.os.Bundle
import android.view.View
import app.player.MediaPlayerFragment
import files.FilesFragment
import ui.fragments.BackAwareFragment

class PresenterActionClickListener(
    private val target: BackAwareFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as SettingsFragment).presenter.viewState.navigateBack()
            1 -> (target as MediaPlayerFragment).presenter.player.stop()
            else -> {
                val presenter = (target as FilesFragment).presenter
                // Request key depends on the files section shown by the presenter
                val requestKey = when (presenter.currentTab) {
                    // For example, tab 0 asks all files to navigate up, while tabs 1 to 5 ask
                    // their own section to leave select mode.
                    0 -> "request_key_navigate_up_all_files"
                    1 -> "request_key_video_disable_select_mode"
                    2 -> "request_key_audio_disable_select_mode"
                    3 -> "request_key_images_disable_select_mode"
                    4 -> "request_key_disable_select_mode_documents"
                    5 -> "request_key_disable_select_mode_downloads"
                    else -> ""
                }
                presenter.viewState.setFragmentResult(Bundle(0), requestKey)
            }
        }
    }
}
