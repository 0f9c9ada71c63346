/*
 * Opens the clicked item once the files are stored: images open in the image viewer, other files
 * through a PositionEvent.
 */
package downloads.ui

import app.media.isImageExtension
import downloads.PositionEvent
import app.helper.FileItem
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter

internal class StoreFilesAndOpenSuspend2(
    private val items: List<FileItem>,
    private val item: FileItem,
    private val presenter: DownloadsPresenter,
) {
    operator fun invoke(value: Unit) {
        // The index is -1 when no item has the same path.
        val index = items.indexOfFirst { it.path == item.path }
        // An empty list opens nothing.
        items.firstOrNull()?.let { fileItem ->

            if (item.extension.isImageExtension()) {
                presenter.viewState.openImage(index)
            } else {
                presenter.viewState.sendEvent(PositionEvent(index))
            }

        }
    }
}
