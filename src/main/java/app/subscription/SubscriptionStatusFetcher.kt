/*
 * Makes one getSubscription call on repository.bluesnapApi using the request's invoice id and
 * email, and emits the returned order; failures propagate to whoever collects.
 */
package app.subscription

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

internal class SubscriptionStatusFetcher(
    private val repository: SubscriptionRepositoryImpl,
    private val request: SubscriptionCredentials,
) {
    suspend fun emitTo(collector: FlowCollector<RobokassaOrder>) {
        val result = repository.bluesnapApi.getSubscription(request.invoiceId, request.email)
        collector.emit(result)
    }
}
