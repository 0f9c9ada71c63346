/*
 * Gives the presenter a new ListViewState that queues view commands for views attaching later.
 */
package net.galvivik.helper.files.children.video

import app.grid.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * The video page uses the list view state shared with the other media pages.
 */
class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ListViewState()
}
