package app.files.allfiles

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.helper.FileItem

class StoreFilesCoroutine(private val items: List<FileItem>, private val presenter: BaseFilesPresenter) :
    suspend (FlowCollector<Unit>) -> Unit {

    /**
     * Emits once, after setFiles returns; if storing throws, nothing is emitted.
     */
    override suspend fun invoke(p1: FlowCollector<Unit>) {
        presenter.getFileProvider().setFiles(items)
        p1.emit(Unit)
    }
}
