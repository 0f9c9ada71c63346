/*
 * Gives the view state for SearchMenuPresenter by creating a new SearchMenuViewState each time
 * getViewState is called.
 */
package net.galvivik.helper.files.search.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import searchmenu.SearchMenuViewState

open class `SearchMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchMenuViewState()
    }
}
