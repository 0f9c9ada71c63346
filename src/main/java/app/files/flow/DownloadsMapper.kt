package app.files.flow

import app.helper.FileItem
import datastore.dataFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import velvilix.SortUtils

internal class DownloadsMapper(private val useCase: SubscribeFileItemsWithDownloadsUseCase) {
  fun map(items: Pair<List<FileItem>, List<String>>): Flow<SubscribeFileItemsWithDownloadsUseCase.ItemsWithSelection> {
    val fileItems = items.first
    val downloadPaths = items.second
    // Paths of the file items that are also known downloads
    val downloadedPaths = fileItems.map { it.path }.filter { downloadPaths.contains(it) }.toSet()
    val layoutTypeFlow = LayoutTypeFlow(useCase.dataStore.dataFlow(LayoutTypeSelector))
    val sortTypeFlow = SortTypeFlow(useCase.dataStore.dataFlow(sortTypeSelector))
    // zip pairs the nth layout with the nth sort value, so a change to one setting emits only once
    // the other emits as well.
    return layoutTypeFlow.zip(sortTypeFlow) { layoutType, sortType ->
      SubscribeFileItemsWithDownloadsUseCase.ItemsWithSelection(SortUtils.sort(fileItems, sortType), layoutType, downloadedPaths)
    }
  }
}
