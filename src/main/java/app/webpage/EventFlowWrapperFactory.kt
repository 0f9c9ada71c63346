/*
 * Wraps an upstream flow in an EventFlowWrapper, which passes on only its PaymentEvent values.
 */
package app.webpage

import kotlinx.coroutines.flow.Flow

internal object EventFlowWrapperFactory : (Flow<Any>) -> EventFlowWrapper {
    override fun invoke(upstream: Flow<Any>): EventFlowWrapper {
        return EventFlowWrapper(upstream)
    }
}
