/*
 * Declares the commands a files-list presenter sends to its Moxy view: the breadcrumb listing,
 * selection state, renamed items, errors, and dialogs for filtering, sorting, sharing, renaming
 * and deleting. OneExecution commands are delivered once and are not replayed when the view
 * reattaches, which suits dialogs, errors and opening a file. AddToEndSingle commands keep only
 * the latest call of each method, so a recreated view gets back the current listing, selection
 * mode and search visibility.
 */
package app.files.allfiles

import android.net.Uri
import android.os.Bundle
import app.breadcrumbs.BreadCrumbsViewObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ui.model.EmptyData
import ui.model.ToolbarData

interface FilesView : MvpView {

    @OneExecution
    fun showRemovedPaths(paths: List<String>)

    @AddToEndSingle
    fun showFiles(crumbs: List<BreadCrumbsViewObject>)

    @OneExecution
    fun showFileInfo(title: String, description: String, note: String, code: Int, type: Int)



    @AddToEndSingle
    fun showFilterDialog(data: EmptyData)

    @AddToEndSingle
    fun showSortDialog(data: ToolbarData)

    @OneExecution
    fun showShareDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showRenameDialog(key: String, path: String)

    @OneExecution
    fun showDeleteDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showErrorMessage(title: String, description: String)



    /**
     * This is AddToEndSingle, so a recreated view registers the listener again for the same result
     * ids.
     */
    @AddToEndSingle
    fun listenFragmentResults(objectsId: Set<String>, listener: (id: String, result: Bundle) -> Unit)



    @AddToEndSingle
    fun showEmptyState()

    @OneExecution
    fun showItemSelected(position: Int)


    @AddToEndSingle
    fun setSelectionEnabled(selectMode: Boolean)


    @OneExecution
    fun showRenamedItem(position: Int, name: String)

    @AddToEndSingle
    fun showSingleSelection(position: Int, model: Any?, selectedMode: Boolean)


    @AddToEndSingle
    fun showMultipleSelection(position: Int, list: List<Any>, selectedMode: Boolean)


    @OneExecution
    fun openFile(uri: Uri, dataType: String)

    @AddToEndSingle
    fun hideLoading()



    @AddToEndSingle
    fun setSearchVisible(isVisible: Boolean)
}
