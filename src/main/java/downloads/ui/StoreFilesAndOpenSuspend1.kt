/*
 * Saves the given files in the presenter's repository, then emits one Unit to the collector to
 * signal they can be opened.
 */
package downloads.ui

import app.helper.FileItem
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter

internal class StoreFilesAndOpenSuspend1(
    private val presenter: DownloadsPresenter,
    private val items: List<FileItem>
) {
    suspend operator fun invoke(scope: FlowCollector<Unit>) {
        presenter.repository.setFiles(items)
        scope.emit(Unit)
    }
}
