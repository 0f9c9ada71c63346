/*
 * Moxy calls getViewState for this presenter; the state it returns keeps view commands and replays
 * them to a view that attaches later.
 */
package net.galvivik.helper.feature.player.speed

import app.ui.player.PlayerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the speed dialog's PlayerViewState as the view state Moxy uses for this presenter.
 */
class `PlayerSpeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerViewState()
}
