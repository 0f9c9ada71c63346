/*
 * Keeps the sort view's selected type in step with a stream of sort types.
 */
package net.galvivik.helper.feature.sort

import imageviewer.sorting.SortListPresenter
import imageviewer.sorting.SortPresenter2

import analytics.Analytics

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

import velvilix.SortView

class SortPresenter(
    private val sortSettingsStore: SortListPresenter,
    val sortOrderRepository: SortPresenter2,
    val resourceProvider: Analytics,
) : MvpPresenter<SortView>() {

    override fun onFirstViewAttach() {
        // Invokes sortSettingsStore to get a flow and selects each emitted type; collection runs
        // in presenterScope, so it ends with the presenter.
        sortSettingsStore()
            .onEach { viewState.selectSortType(it) }
            .launchIn(presenterScope)

    }
}
