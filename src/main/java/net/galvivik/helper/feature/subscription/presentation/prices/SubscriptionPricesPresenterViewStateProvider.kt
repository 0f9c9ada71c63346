/*
 * Supplies a new PaywallViewState for SubscriptionPricesPresenter, paired through Moxy's
 * $$ViewStateProvider name suffix.
 */
package net.galvivik.helper.feature.subscription.presentation.prices

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.paywall.PaywallViewState

class `SubscriptionPricesPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = PaywallViewState()
}
