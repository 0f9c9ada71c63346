/*
 * Replaces any paywall loading failure with a single empty string emission.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector

internal class HtmlPaywallErrorFallback {
    suspend fun handle(below: FlowCollector<String>, error: Throwable) {
        below.emit("")
    }
}
