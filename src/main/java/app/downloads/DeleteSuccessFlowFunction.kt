package app.downloads

import kotlinx.coroutines.flow.FlowCollector

/**
 * Deletes the finished downloads of the given file paths, then emits Unit.
 */
internal class DeleteSuccessFlowFunction(
    private val useCase: DeleteSuccessDownloadUseCase,
    private val ids: Set<String>
) {
    /**
     * Emits only after the delete returns, so a failed delete throws to the collector and no Unit
     * is emitted.
     */
    suspend fun emitTo(below: FlowCollector<Unit>) {
        useCase.database.downloadDao().deleteSuccessfulByFilePaths(ids)
        below.emit(Unit)
    }
}
