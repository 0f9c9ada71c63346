/*
 * Sends upstream paths missing from the items to deleteNonexistentDownloads, then maps each
 * emission of that flow to items.
 */
package app.files.subscribe

import app.helper.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SuccessAndDeleteNonExistent(
    private val items: List<FileItem>,
    private val useCase: SubscribeFileItemsUseCase,
) {
    suspend operator fun invoke(upstreamValue: List<String>): Flow<List<FileItem>> {
        // Upstream [/x, /y] with item paths [/x] gives {/y}.
        val nonExistent: Set<String> = upstreamValue.subtract(items.map(FileItem::path).toSet())
        return useCase.deleteNonexistentDownloads(nonExistent).flatMapLatest { flowOf(items) }
    }
}
