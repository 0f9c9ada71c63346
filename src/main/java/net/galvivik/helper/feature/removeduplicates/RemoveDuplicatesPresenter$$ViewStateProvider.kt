/*
 * Supplies Moxy with a new RemoveDuplicatesViewState for RemoveDuplicatesPresenter's commands to
 * pass through to its view.
 */
package net.galvivik.helper.feature.removeduplicates

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import removeduplicates.ui.RemoveDuplicatesViewState

open class `RemoveDuplicatesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RemoveDuplicatesViewState()
    }
}
