/*
 * Supplies the file-list stream to AbstractFlowBuilder through producer. Each invocation of the
 * provider hands l1_2.k the repository's sort type flow together with a function that builds
 * FilesByConstraintsFlow for one sort type.
 */
package app.downloads.list

import androidx.datastore.preferences.protobuf.l1_2
import app.helper.AbstractFlowBuilder
import app.helper.FileItem
import app.storage.Storage
import imageviewer.sorting.SortListPresenter
import kotlinx.coroutines.flow.Flow
import velvilix.SortType

class GetFilesByConstraintsUseCase(
    private val repository: SortListPresenter,
    val settings: Storage
) : AbstractFlowBuilder<List<FileItem>>() {

    /**
     * The provider only stores this reference during construction and reads repository and
     * settings later, when invoked.
     */
    private val flowProvider = FilesFlowProvider(this)

    override fun producer(): () -> Flow<List<FileItem>> = flowProvider

    private class FilesFlowProvider(
        private val useCase: GetFilesByConstraintsUseCase
    ) : () -> Flow<List<FileItem>> {

        override fun invoke(): Flow<List<FileItem>> {
            // Each sort type from the repository is mapped to a fresh file listing
            return l1_2.k({ sortType: SortType ->
                FilesByConstraintsFlow(sortType, useCase)
            }, useCase.repository.sortTypeFlow())
        }
    }
}
