/*
 * Handles taps on the download path by asking the presenter's view state to show the path the
 * presenter holds.
 */
package fileinfo

import android.view.View

class DownloadPathClickListener(private val fragment: FileInfoDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.apply {
            viewState.showDownloadPath(path)
        }
    }
}
