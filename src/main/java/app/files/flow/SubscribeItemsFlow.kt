/*
 * Watches the stored download paths whose extensions belong to the selected media type and, for
 * each distinct path list, hands it with the given items to SuccessAndDeleteFlow.
 */
package app.files.flow

import app.helper.FileItem
import app.media.AUDIO_EXTENSIONS
import app.media.IMAGE_EXTENSIONS
import app.media.VIDEO_EXTENSIONS
import app.files.flow.MediaFilesUseCase as SubscribeFileItemsWithDownloadsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import ui.model.MediaType

internal class SubscribeItemsFlow(private val useCase: SubscribeFileItemsWithDownloadsUseCase, private val mediaType: MediaType) {
  /**
   * flatMapLatest cancels the previous inner flow when a new path list arrives, so only the newest
   * list is processed.
   */
  suspend operator fun invoke(items: List<FileItem>): Flow<List<FileItem>> = useCase.database.downloadDao().getFilePathsByExtensions(
      when (mediaType) {
        MediaType.IMAGE -> IMAGE_EXTENSIONS
        MediaType.VIDEO -> VIDEO_EXTENSIONS
        MediaType.AUDIO -> AUDIO_EXTENSIONS
      }
  ).distinctUntilChanged().flatMapLatest { SuccessAndDeleteFlow(items, useCase)(it) }
}
