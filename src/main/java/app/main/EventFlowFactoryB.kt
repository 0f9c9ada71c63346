/*
 * Turns an untyped flow into MainActivityEvent values by wrapping it in EventFlowMapperB.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import mainevents.MainActivityEvent

object EventFlowFactoryB : Function1<Flow<Any?>, Flow<MainActivityEvent>> {

    override fun invoke(upstream: Flow<Any?>) = EventFlowMapperB(upstream)
}
