/*
 * Cold flow that deletes successful download rows matching the given paths and then emits one
 * Unit, each time it is collected.
 */
package app.files.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun MediaFilesUseCase.deleteNonexistentContinuation(
    newPaths: Set<String>,
): Flow<Unit> = flow {
    database.downloadDao().deleteSuccessfulByFilePaths(newPaths)
    emit(Unit)
}
