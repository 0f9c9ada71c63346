package app.downloadpath

import android.view.View
import androidx.fragment.app.Fragment
import app.player.MediaPlayerFragment
import n2.SingletonLists
import util.MapUtils
import vf.Pair2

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
                presenter.viewState.showFolderPicker(SingletonLists.of(presenter.sdCardPath))
                presenter.viewState.closeDialog()
                val map = MapUtils.mapOf(Pair2("storage_option", "sd"))
                presenter.analytics.logEvent("settings_download_path_option", map)
            }
            else -> {
                (fragment as MediaPlayerFragment).presenter.onActionClick()
            }
        }
    }
}
