/*
 * Handles the "show in files" tap by passing the presenter's item path to the view and then
 * closing the dialog.
 */
package app.search.menu

import android.view.View

internal class SearchMenuClickListener(private val fragment: SearchMenuDialogFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            presenter.viewState.showFileInFiles(presenter.itemPath)
            presenter.viewState.close()
        }
    }
}
