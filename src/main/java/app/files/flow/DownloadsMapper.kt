package app.files.flow

import app.helper.FileItem
import app.files.subscribe.LayoutTypeFlow
import app.files.subscribe.ReadIntPreference
import app.files.subscribe.ReadSortTypePreference
import datastore.subscribeTo
import app.files.flow.MediaFilesUseCase as SubscribeFileItemsWithDownloadsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import velvilix.SortUtils

internal class DownloadsMapper(private val useCase: SubscribeFileItemsWithDownloadsUseCase) {
  fun map(items: Pair<List<FileItem>, List<String>>): Flow<SubscribeFileItemsWithDownloadsUseCase.Result> {
    val fileItems = items.first
    val downloadPaths = items.second
    // Paths of the file items that are also known downloads
    val downloadedPaths = fileItems.map { it.path }.filter { downloadPaths.contains(it) }.toSet()
    val layoutTypeFlow = LayoutTypeFlow(useCase.datastore.subscribeTo(ReadIntPreference))
    val sortTypeFlow = SortTypeFlow(useCase.datastore.subscribeTo(ReadSortTypePreference))
    // combine pairs the latest layout with the latest sort value, so a change to either setting emits
    // a new result.
    return layoutTypeFlow.combine(sortTypeFlow) { layoutType, sortType ->
      SubscribeFileItemsWithDownloadsUseCase.Result(SortUtils.sortList(fileItems, sortType), layoutType, downloadedPaths)
    }
  }
}
