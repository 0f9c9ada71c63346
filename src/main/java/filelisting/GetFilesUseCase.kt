package filelisting

import app.helper.AbstractParamFlowBuilder
import app.helper.FileItem
import imageviewer.sorting.SortListPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GetFilesUseCase(
    private val fileSource: SortListPresenter
) : AbstractParamFlowBuilder<String, List<FileItem>>() {
    /**
     * Re-lists the folder on each sort type change; flatMapLatest drops the listing started for
     * the previous sort type.
     */
    override fun producer(): (String) -> Flow<List<FileItem>> = { params ->
        fileSource.build().flatMapLatest { sortType ->
                FilesContinuation(params, sortType).run()
            }
    }
}
