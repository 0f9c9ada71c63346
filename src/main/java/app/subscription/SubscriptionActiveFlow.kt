/*
 * Turns each order from the upstream into a Boolean that is true only when the order succeeded and
 * has an active subscription.
 */
package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder

/**
 * Maps each [RobokassaOrder] to whether its subscription is active
 */
internal class SubscriptionActiveFlow(private val upstream: Flow<RobokassaOrder>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<RobokassaOrder> {
            override suspend fun emit(value: RobokassaOrder) {
                val result = if (value.success) {
                    // A null subscription makes the comparison false, so success=true with no
                    // subscription emits false.
                    value.subscription?.isActive == true
                } else {
                    false
                }
                collector.emit(result)
            }
        })
    }
}
