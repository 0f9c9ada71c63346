/*
 * Turns a menu item tap into the sharing dialog for the presenter's current path.
 */
package pdfviewer

import android.view.MenuItem
import net.galvivik.helper.feature.pdf.PdfViewerActivity

class PdfViewerMenuClickListener(private val activity: PdfViewerActivity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.presenter.let {
            it.viewState.showSharingDialog(it.currentPath)
        }
        // True reports the click as handled.
        return true
    }
}
