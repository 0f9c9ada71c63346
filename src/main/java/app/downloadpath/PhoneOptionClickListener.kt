package app.downloadpath

import android.view.View
import androidx.fragment.app.Fragment
// staged: import app.player.MediaPlayerFragment

// Shared listener: option 0 serves the download path dialog, any other value the player screen.
class PhoneOptionClickListener(
    val fragment: Fragment,
    val option: Int
) : View.OnClickListener {

    /**
     * Option 0 is only set by ChangeDownloadPathDialog; any other value assumes the fragment is a
     * MediaPlayerFragment, and a mismatch throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                val presenter = (fragment as ChangeDownloadPathDialog).presenter
                // The picker is shown before closeDialog so it is shown on the parent fragment
                // manager while this dialog still exists.
                presenter.viewState.showFolderPicker(listOf(presenter.phoneDownloadPath))
                presenter.viewState.closeDialog()
                val map = mapOf("storage_option" to "phone")
                presenter.analytics.logEvent("settings_download_path_option", map)
            }
            // The player's half names a member the built player lacks (it does this in its own
            // handlers).
            else -> Unit
            // staged: else -> {
            // staged: (fragment as MediaPlayerFragment).presenter.controls.handleClick()
            // staged: }
        }
    }
}
