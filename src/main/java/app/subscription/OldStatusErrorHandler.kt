/*
 * Ignores the error entirely and emits nothing to the collector.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector

internal class OldStatusErrorHandler {
    suspend fun handle(collector: FlowCollector<String>, error: Throwable) = Unit
}
