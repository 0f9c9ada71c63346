package net.galvivik.helper.files.search.menu

import android.os.Bundle
import moxy.MvpPresenter
import app.search.menu.SearchMenuView

/**
 * Holds only the item path, which is empty when the argument is missing.
 */
class SearchMenuPresenter(
    bundle: Bundle
) : MvpPresenter<SearchMenuView>() {

    // Инициализация itemPath из аргументов
    val itemPath: String = bundle.getString("argument_item_path") ?: ""

    fun shareFiles() {
        viewState.shareFiles(listOf(itemPath))
        viewState.close()
    }

    // The search screen listens for deletions under this key.
    fun showFileList() {
        viewState.showFileListDialog("request_key_search_file_deleted", listOf(itemPath))
        viewState.close()
    }

}
