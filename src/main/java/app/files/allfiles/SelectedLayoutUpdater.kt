package app.files.allfiles

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

// Toggles the selection of the item at the given position and emits the rebuilt item models
internal suspend fun FlowCollector<List<Any>>.updateSelectedLayout(
    presenter: BaseFilesPresenter,
    position: Int,
    selectAll: Boolean
) {
    // An out-of-range position yields null, so nothing is toggled and only the rebuilt models are
    // emitted.
    val clickedItem = presenter.items.filterIndexed { i, fileItem -> i == position }.singleOrNull()
    val selectedItems = presenter.selectedItems
    clickedItem?.path?.also { path ->
        if (selectedItems.contains(path)) selectedItems.remove(path) else selectedItems.add(path)
    }
    val items = presenter.items.map {
        // With selectAll every path is added; a path already selected is only removed earlier if
        // it was the clicked one.
        if (selectAll) selectedItems += it.path
        presenter.createItemModel(it)
    }
    emit(items)
}
