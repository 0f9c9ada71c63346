/*
 * Runs after a delete has been emitted. It turns select mode off and clears the selection if it
 * was on, then refreshes the toolbar and layout in either case; the received list is not read.
 */
package app.files.allfiles

import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.helper.FileItem

class DeleteFilesDoneCoroutine(private val presenter: BaseFilesPresenter) :
    suspend (List<FileItem>) -> Unit {

    override suspend fun invoke(p1: List<FileItem>) {
        if (presenter.selectMode) {
            presenter.selectMode = false
            presenter.selectedItems.clear()
            presenter.updateToolbar()
            presenter.updateLayoutByType()
        } else {
            presenter.updateToolbar()
            presenter.updateLayoutByType()
        }
    }
}
