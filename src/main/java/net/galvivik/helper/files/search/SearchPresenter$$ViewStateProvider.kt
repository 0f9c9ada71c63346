/*
 * Gives the view state for SearchPresenter by returning a fresh ListingViewState from each
 * getViewState call.
 */
package net.galvivik.helper.files.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.search.ui.ListingViewState

open class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ListingViewState()
    }
}
