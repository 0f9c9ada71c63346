/*
 * Each collect wraps the downstream collector in FilteredCollector, so the check runs per emitted
 * value while collection of the upstream flow stays unchanged.
 */
package app.subscription2

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only credentials whose invoice id and e-mail are both set.
internal class FilteredFlow(
    private val upstream: Flow<SubscriptionCredentials>
) : Flow<SubscriptionCredentials> {

    override suspend fun collect(collector: FlowCollector<SubscriptionCredentials>) =
        upstream.collect(FilteredCollector(collector))

    private class FilteredCollector(
        private val downstream: FlowCollector<SubscriptionCredentials>
    ) : FlowCollector<SubscriptionCredentials> {
        // A rejected value emits nothing and collection goes on with the next upstream value, so
        // an incomplete snapshot never reaches downstream.
        override suspend fun emit(value: SubscriptionCredentials) {
            if (value.invoiceId.isNotEmpty() && value.email.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
