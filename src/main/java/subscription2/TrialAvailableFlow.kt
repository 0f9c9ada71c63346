/*
 * Turns each SubscriptionCredentials from the upstream flow into one Boolean for the downstream
 * collector, in the same order. Collecting this flow collects the upstream through the private
 * collector.
 */
package subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import subscription3.SubscriptionCredentials

class TrialAvailableFlow(
    private val upstream: Flow<SubscriptionCredentials>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            TrialAvailableCollector(collector)
        )
    }

    private class TrialAvailableCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<SubscriptionCredentials> {

        /**
         * Both fields must be blank, so a stored email with a blank invoiceId still gives false.
         */
        override suspend fun emit(value: SubscriptionCredentials) {
            // The trial is offered only while no credentials have been stored
            collector.emit(
                value.email.isBlank() && value.invoiceId.isBlank()
            )
        }
    }
}
