/*
 * Supplies Moxy with a new EntranceOfferViewState, which keeps EntranceOfferView commands and
 * replays them when a view reattaches.
 */
package net.galvivik.helper.feature.subscription.presentation.experiments.entrance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.entranceoffer.EntranceOfferViewState

open class `EntranceOfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EntranceOfferViewState()
}
