/*
 * A function object that wraps any untyped flow in an ErrorEventFlow filter.
 */
package app.home.presenter

import kotlinx.coroutines.flow.Flow

internal object ErrorEventFlowFactory : (Flow<Any>) -> ErrorEventFlow {
    override fun invoke(flow: Flow<Any>): ErrorEventFlow =
        ErrorEventFlow(flow)
}
