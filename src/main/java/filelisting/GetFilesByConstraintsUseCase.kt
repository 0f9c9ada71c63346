/*
 * Produces the filtered file list for a filter type. Each new sort type from the sort presenter's
 * flow restarts the scan, and flatMapLatest cancels any scan still running.
 */
package filelisting

import app.helper.AbstractParamFlowBuilder
import app.helper.FileItem
import app.storage.Storage
import imageviewer.sorting.SortListPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GetFilesByConstraintsUseCase(
    private val fileSource: SortListPresenter,
    val preferences: Storage
) : AbstractParamFlowBuilder<Int, List<FileItem>>() {

    override fun producer(): (Int) -> Flow<List<FileItem>> = { params ->
        fileSource.build().flatMapLatest { sortType ->
                ConstraintsFilesContinuation(params, this).run(sortType)
            }

    }
}
