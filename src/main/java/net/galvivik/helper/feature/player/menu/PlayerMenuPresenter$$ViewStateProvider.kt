/*
 * Moxy calls getViewState for the presenter; the returned state keeps the presenter's view
 * commands and replays them to any view that attaches later.
 */
package net.galvivik.helper.feature.player.menu

import belvotec.DialogsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies DialogsViewState as the view state Moxy uses for the player menu's presenter.
 */
class `PlayerMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DialogsViewState()
}
