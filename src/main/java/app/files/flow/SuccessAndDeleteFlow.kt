package app.files.flow

import app.helper.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import app.files.flow.MediaFilesUseCase as SubscribeFileItemsWithDownloadsUseCase

internal class SuccessAndDeleteFlow(private val items: List<FileItem>, private val useCase: SubscribeFileItemsWithDownloadsUseCase) {
  // Removes the stored paths that match no file item, then emits the items
  suspend operator fun invoke(existingPaths: List<String>): Flow<List<FileItem>> = useCase.deleteNonexistentContinuation(
      existingPaths.subtract(items.map { it.path }.toSet())
  ).flatMapLatest { flowOf(items) }
}
