package app.subscription

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.FlowCollector

private class SubscriptionStatusFetcher(
    private val repository: SubscriptionRepositoryImpl,
    private val request: SubscriptionCredentials,
) {
    suspend fun fetch(collector: FlowCollector<Any?>) {
        // The raw response is emitted untyped, so callers must cast it to the expected type.
        val result = repository.bluesnapApi.getSubscription(request.invoiceId, request.email)
        collector.emit(result)
    }
}
