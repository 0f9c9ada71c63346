/*
 * Adapts a flow of Bluesnap orders into a flow of booleans that tell whether each order reports an
 * active subscription. Every upstream value is mapped and forwarded as it arrives.
 */
package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.BluesnapOrder

internal class MappedBooleanFlow(
    val upstream: Flow<BluesnapOrder>
) : Flow<Boolean> {
    override suspend fun collect(below: FlowCollector<Boolean>) {
        upstream.collect(MappedBooleanCollector(below))
    }

    private class MappedBooleanCollector(
        private val below: FlowCollector<Boolean>
    ) : FlowCollector<BluesnapOrder> {
        override suspend fun emit(value: BluesnapOrder) {
            // True only when the order status is true and the subscription status equals "A"; for
            // example, a false order status yields false without reading result.
            val isSub = if (value.status) {
                value.result.subscription.status == "A"
            } else false
            below.emit(isSub)
        }
    }
}
