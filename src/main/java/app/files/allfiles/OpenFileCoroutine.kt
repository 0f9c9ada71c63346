/*
 * Opens a tapped media item within its group: it finds the item's index in items by path, then
 * chooses the image viewer or the media player from the first item's extension.
 */
package app.files.allfiles

import app.media.FileHelper
import app.helper.FileItem
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

class OpenFileCoroutine(private val items: List<FileItem>, private val item: FileItem, private val presenter: BaseFilesPresenter) :
    suspend (Unit) -> Unit {

    override suspend fun invoke(p1: Unit) {
        // indexOfFirst gives -1 when no path matches, and that value is passed on unchanged.
        val itemPosition = items.indexOfFirst { it.path == item.path }
        // An empty items list opens nothing.
        items.firstOrNull()?.let { first ->
            when {
                // Images go to the image viewer, everything else to the media player at the same
                // position.
                FileHelper.isImage(first.extension) -> {
                    presenter.viewState.showItemSelected(itemPosition)
                }

                else -> {
                    presenter.viewState.showRenamedItem(itemPosition, name = item.name)
                }
            }
        }
    }

}
