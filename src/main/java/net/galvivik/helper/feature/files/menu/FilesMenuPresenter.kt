/*
 * Reads the file's extension and tab index from the screen arguments and adjusts the menu buttons
 * once, on the first view attach.
 */
package net.galvivik.helper.feature.files.menu

import analytics.Analytics
import android.os.Bundle
import app.menu.FilesMenuView
import moxy.MvpPresenter
import utils.FileHelper

class FilesMenuPresenter(bundle: Bundle, val analytics: Analytics) :
    MvpPresenter<FilesMenuView>() {

    /**
     * Missing string arguments become empty strings and missing ints become 0, so an absent tab
     * index counts as tab 0 and hides the select button.
     */
    val name = bundle.getString("argument_name").orEmpty()
    val path = bundle.getString("argument_path").orEmpty()
    val extension = bundle.getString("argument_extension").orEmpty()
    val position = bundle.getInt("argument_position", 0)

    val tabIndex = bundle.getInt("argument_tab_index", 0)


    override fun onFirstViewAttach() {
        if (FileHelper.isFolder(extension)) {
            viewState.hideShareButton()
        }

        // Convert is shown only on tab 1; on any other tab it is hidden.
        viewState.setConvertVisible(tabIndex == 1)
        if (tabIndex == 0) {
            viewState.hideSelectButton()
        }
    }

}
