package velvilix

import kotlinx.coroutines.flow.launchIn
import moxy.presenterScope
import net.galvivik.helper.feature.sort.SortPresenter

    // Logs the chosen sort type, stores it for the file lists, marks it in the dialog and closes the dialog
    fun SortPresenter.sort(sortType: SortType) {
        // The event carries the enum name, so renaming a constant changes the logged value.
        resourceProvider.logEvent("files_sort", mapOf("sort_type" to sortType.name))
        sortOrderRepository(sortType).launchIn(presenterScope)

        // Clearing before selecting leaves exactly one button checked.
        viewState.clearSelection()
        viewState.selectSortType(sortType)
        // Closing comes last so the selection is applied before dismissal.
        viewState.closeDialog()
    }
