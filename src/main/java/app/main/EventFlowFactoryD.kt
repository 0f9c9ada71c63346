/*
 * Turns an untyped flow into MainScreenEvent values by wrapping it in EventFlowMapperD.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import mainevents.MainScreenEvent

object EventFlowFactoryD : Function1<Flow<Any?>, Flow<MainScreenEvent>> {

    override fun invoke(upstream: Flow<Any?>) = EventFlowMapperD(upstream)
}
