/*
 * Flow body for deleting files: it removes every entry from the presenter's own item list whose
 * path appears exactly in paths, then emits that same mutated list downstream.
 */
package app.files.allfiles

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.helper.FileItem

class DeleteFilesCoroutine(private val paths: List<String>, private val presenter: BaseFilesPresenter) :
    suspend (FlowCollector<ArrayList<FileItem>>) -> Unit {

    override suspend fun invoke(p1: FlowCollector<ArrayList<FileItem>>) {
        val items = presenter.items
        val removedItems = items.filter { it.path in paths }
        items.removeAll(removedItems.toSet())
        p1.emit(items)
    }
}
