/*
 * Requests a Bluesnap order for the stored subscription credentials and emits the single order it
 * gets back to the collector.
 */
package app.subscription

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.BluesnapOrder

internal class BluesnapStatusCoroutine(
    private val repository: SubscriptionRepositoryImpl,
    private val credentials: SubscriptionCredentials
) {
    suspend fun emitTo(below: FlowCollector<BluesnapOrder>) {
        // Any exception from the api call propagates into the flow, where the repository's catch
        // turns it into false.
        val order = repository.bluesnapApi.createBluesnapOrder(
            credentials.invoiceId,
            credentials.email,
            "bluesnap"
        )
        below.emit(order)
    }
}
