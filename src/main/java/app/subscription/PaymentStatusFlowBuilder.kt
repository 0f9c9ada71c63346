/*
 * Waits 35 seconds, then asks repository.bluesnapApi to create an order for the email and emits
 * that one order; exceptions from the call reach the collector's caller.
 */
package app.subscription

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

internal class PaymentStatusFlowBuilder(
    private val repository: SubscriptionRepositoryImpl,
    private val email: String,
) {
    suspend fun emitTo(collector: FlowCollector<RobokassaOrder>) {
        delay(35000L)
        val robokassaOrder = repository.bluesnapApi.createRobokassaOrder(email)
        collector.emit(robokassaOrder)
    }
}
