package app.downloadpath

import android.view.View
import androidx.fragment.app.Fragment
import app.player.MediaPlayerFragment
import n2.SingletonLists
import util.MapUtils
import vf.Pair2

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
                presenter.viewState.showFolderPicker(SingletonLists.of(presenter.phonePath))
                presenter.viewState.closeDialog()
                val map = MapUtils.mapOf(Pair2("storage_option", "phone"))
                presenter.analytics.logEvent("settings_download_path_option", map)
            }
            else -> {
                (fragment as MediaPlayerFragment).presenter.controls.handleClick()
            }
        }
    }
}
