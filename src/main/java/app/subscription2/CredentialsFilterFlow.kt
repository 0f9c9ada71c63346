/*
 * Wraps a credentials flow and forwards each value only when both email and invoiceId are
 * non-empty; the rest are dropped.
 */
package app.subscription2

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CredentialsFilterFlow(private val source: Flow<SubscriptionCredentials>): Flow<SubscriptionCredentials> {
    override suspend fun collect(collector: FlowCollector<SubscriptionCredentials>) {
        source
            .collect {
                // A value with just one of the two fields set is also dropped.
                if (it.email.isNotEmpty() && it.invoiceId.isNotEmpty()) {
                    collector.emit(it)
                }
            }
    }
}
