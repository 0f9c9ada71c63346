package app.files.subscribe

import androidx.datastore.preferences.protobuf.l1_2
import app.helper.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class SuccessAndDeleteNonExistent(
    private val items: List<FileItem>,
    private val useCase: SubscribeFileItemsUseCase,
) {
    suspend operator fun invoke(upstreamValue: List<String>): Flow<List<FileItem>> {
        // Paths present upstream but absent from the current items are the ones passed on for
        // deletion.
        val nonExistent: Set<String> = upstreamValue.subtract(items.map(FileItem::path).toSet())
        return l1_2.k(
            { flowOf(items) },
            flow(
                DeleteNonexistentDownloadsContinuation(
                    useCase = useCase,
                    deadPaths = nonExistent,
                ),
            ),
        )
    }
}
