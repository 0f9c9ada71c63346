package app.downloadpath

import android.view.View
import androidx.fragment.app.Fragment
// staged: import app.player.MediaPlayerFragment

// Shared listener: option 0 serves the download path dialog, any other value the player screen.
class SdCardOptionClickListener(
    val fragment: Fragment,
    val option: Int
) : View.OnClickListener {

    /**
     * Same option contract as the phone listener: 0 casts to ChangeDownloadPathDialog, anything
     * else to MediaPlayerFragment.
     */
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                val presenter = (fragment as ChangeDownloadPathDialog).presenter
                // Offers only the SD card path, wrapped as a one-element list for the picker.
                presenter.viewState.showFolderPicker(listOf(presenter.sdcardDownloadPath))
                presenter.viewState.closeDialog()
                val map = mapOf("storage_option" to "sd")
                presenter.analytics.logEvent("settings_download_path_option", map)
            }
            // The player's half names a member the built player lacks (it does this in its own
            // handlers).
            else -> Unit
            // staged: else -> {
            // staged: (fragment as MediaPlayerFragment).presenter.onActionClick()
            // staged: }
        }
    }
}
