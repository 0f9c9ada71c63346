/*
 * Wraps a credentials flow and forwards, in their original order, only the values whose invoiceId
 * is non-empty; all others are silently dropped.
 */
package app.subscription2

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CredentialsEmptyFilterFlow(private val source: Flow<SubscriptionCredentials>): Flow<SubscriptionCredentials> {
    override suspend fun collect(collector: FlowCollector<SubscriptionCredentials>) {
        source
            .collect { if (it.invoiceId.isNotEmpty()) collector.emit(it) }
    }
}
