package velvilix

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import net.galvivik.helper.feature.sort.SortPresenter

    // Logs the chosen sort type, stores it for the file lists, marks it in the dialog and closes the dialog
    fun SortPresenter.sort(sortType: SortType) {
        // The event carries the enum name, so renaming a constant changes the logged value.
        resourceProvider.logEvent("files_sort", mapOf("sort_type" to sortType.name))

        // Clearing before selecting leaves exactly one button checked.
        viewState.clearSelection()
        viewState.selectSortType(sortType)
        // Closing comes last so the selection is applied before dismissal, and only once the type
        // is stored, as closing ends the presenter's scope.
        sortOrderRepository(sortType).onEach { viewState.closeDialog() }.launchIn(presenterScope)
    }
