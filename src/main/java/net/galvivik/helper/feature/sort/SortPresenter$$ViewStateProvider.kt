/*
 * Supplies Moxy with a new SortViewState for SortPresenter's commands to pass through to the view.
 */
package net.galvivik.helper.feature.sort

import velvilix.SortViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SortPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SortViewState()
    }
}
