/*
 * Reads a file's name, path, extension, position and tab index from the argument bundle, using an
 * empty string or zero when a key is absent. On the first view attach it hides the share button
 * when the extension marks a folder and shows the convert option only on tab index 1.
 */
package net.galvivik.helper.files.dialogs.menu

import android.os.Bundle
import analytics.Analytics
import utils.FileHelper
import app.files.menu.FilesMenuView
import moxy.MvpPresenter

class FilesMenuPresenter(
    bundle: Bundle,
    val fileHelper: Analytics
) : MvpPresenter<FilesMenuView>() {

    // Инициализация полей из аргументов
    val name: String = bundle.getString("argument_name") ?: ""
    val path: String = bundle.getString("argument_path") ?: ""
    val extension: String = bundle.getString("argument_extension") ?: ""
    val position: Int = bundle.getInt("argument_position", 0)
    val tabIndex: Int = bundle.getInt("argument_tab_index", 0)

    override fun onFirstViewAttach() {
        if (FileHelper.isFolder(extension)) {
            viewState.hideShareButton()
        }
        // Any other tab hides convert, including the default 0 used when the tab argument is
        // missing.
        if (tabIndex == 1) {
            viewState.setConvertVisible(true)
        } else {
            viewState.setConvertVisible(false)
        }
    }

}
