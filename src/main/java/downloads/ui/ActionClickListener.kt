/*
 * Routes a button click to one of two fragments chosen by mode; the held fragment is cast to the
 * type that mode expects, so pairing a mode with the wrong fragment throws ClassCastException.
 */
package downloads.ui

import android.view.View
import androidx.fragment.app.Fragment
import navigation.OpenBrowserEvent as DownloadClickEvent
import app.rename.RenameFileDialog

// Mode 0 serves the download button of DownloadsFragment, any other mode the OK button of RenameFileDialog.
internal class ActionClickListener(
    private val fragment: Fragment,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Sends the click event through the presenter's view state instead of handling it
            // here.
            0 -> (fragment as DownloadsFragment).presenter.viewState.sendEvent(DownloadClickEvent)
            else -> {
                val dialog = (fragment as RenameFileDialog)
                dialog.presenter.onOkClicked(
                    dialog.binding?.textInputLayout?.let { it.editText?.text?.toString() ?: "" }.toString()
                )
            }
        }
    }
}
