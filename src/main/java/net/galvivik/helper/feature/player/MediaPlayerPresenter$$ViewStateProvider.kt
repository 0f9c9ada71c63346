/*
 * Supplies Moxy with a new PlayerViewState whenever it asks this provider for the presenter's view
 * state.
 */
package net.galvivik.helper.feature.player

import app.player.PlayerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MediaPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PlayerViewState()
}
