/*
 * Gives Moxy a new WebPageViewState whenever it asks this provider for PaymentPresenter's view
 * state, so view commands go through that state.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.webpage.WebPageViewState

class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WebPageViewState()
}
