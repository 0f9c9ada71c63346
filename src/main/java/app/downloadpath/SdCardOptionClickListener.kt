package app.downloadpath

import android.view.View
import androidx.fragment.app.Fragment

// Shared listener: option 0 serves the download path dialog; the player's half is left out (README).
class SdCardOptionClickListener(
    val fragment: Fragment,
    val option: Int
) : View.OnClickListener {

    /**
     * Same option contract as the phone listener: 0 casts to ChangeDownloadPathDialog.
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
            else -> Unit
        }
    }
}
