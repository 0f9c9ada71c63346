/*
 * Whatever the error, emits a single false to the collector.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionStatusErrorHandler {
    suspend fun handle(collector: FlowCollector<Boolean>, error: Throwable) {
        collector.emit(false)
    }
}
