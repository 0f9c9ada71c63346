/*
 * When invoked, puts the presenter's view state into loading; PaymentResultCollector sets it back
 * to false after handling a result.
 */
package app.webpage

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter

internal class OnPageStartedAction(private val presenter: PaymentPresenter) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        presenter.viewState.setLoading(true)
    }
}
