/*
 * Moxy takes a new view state from getViewState for this presenter, and that state records view
 * commands so a reattached view gets them again.
 */
package net.galvivik.helper.feature.player.playlist

import app.player.playlist.PlayListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies PlayListViewState as the view state Moxy uses for the playlist's presenter.
 */
class `PlayListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayListViewState()
}
