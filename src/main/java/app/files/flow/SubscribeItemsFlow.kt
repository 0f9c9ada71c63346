package app.files.flow

import app.helper.FileItem
import app.media.FileHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import ui.model.MediaType

internal class SubscribeItemsFlow(private val useCase: SubscribeFileItemsWithDownloadsUseCase, private val mediaType: MediaType) {
  /**
   * Only unchanged lists of stored paths pass through, and each new list cancels the work started
   * for the previous one.
   */
  suspend operator fun invoke(items: List<FileItem>): Flow<List<FileItem>> = useCase.database.downloadDao().getFilePathsByExtensions(
      when (mediaType) {
        MediaType.IMAGE -> FileHelper.imageTypes
        MediaType.VIDEO -> FileHelper.videoTypes
        MediaType.AUDIO -> FileHelper.audioTypes
      }
  ).distinctUntilChanged().flatMapLatest { SuccessAndDeleteFlow(items, useCase)(it) }
}
