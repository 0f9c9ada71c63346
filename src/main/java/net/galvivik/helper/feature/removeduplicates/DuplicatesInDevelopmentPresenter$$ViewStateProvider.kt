/*
 * Supplies Moxy with a new DuplicatesInDevelopmentViewState for DuplicatesInDevelopmentPresenter's
 * commands to pass through to its view.
 */
package net.galvivik.helper.feature.removeduplicates

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import removeduplicates.ui.DuplicatesInDevelopmentViewState

open class `DuplicatesInDevelopmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DuplicatesInDevelopmentViewState()
    }
}
