/*
 * Closes the payment screen through the presenter's view state when handed a CloseScreenEvent, and
 * ignores every other event.
 */
package net.galvivik.helper.feature.subscription.presentation.payment

import events.CloseScreenEvent

class HandleEventsFunction(private val presenter: PaymentPresenter) : Function1<Any, Unit> {
    override fun invoke(event: Any) {
        if (event is CloseScreenEvent) presenter.viewState.closeScreen()
    }
}
