/*
 * Supplies a new SuccessSubscribedViewState for SuccessSubscribedPresenter, paired with it through
 * the $$ViewStateProvider name suffix that Moxy uses.
 */
package net.galvivik.helper.feature.subscription.presentation.payment.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import successdialog.SuccessSubscribedViewState

class `SuccessSubscribedPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = SuccessSubscribedViewState()
}
