package app.downloadpath

import android.view.View
import androidx.fragment.app.Fragment

// Shared listener: option 0 serves the download path dialog; the player's half is left out (README).
class PhoneOptionClickListener(
    val fragment: Fragment,
    val option: Int
) : View.OnClickListener {

    /**
     * Option 0 is only set by ChangeDownloadPathDialog; any other value does nothing.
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
            else -> Unit
        }
    }
}
