/*
 * Supplies Moxy with a new DisableAdsViewState, which keeps DisableAdsView commands and replays
 * them when a view reattaches.
 */
package net.galvivik.helper.feature.subscription.presentation.disableads

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import disableads.DisableAdsViewState

open class `DisableAdsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DisableAdsViewState()
}
