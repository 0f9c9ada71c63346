/*
 * Turns an untyped flow into PositionEvent values by wrapping it in EventFlowMapperH.
 */
package app.main

import downloads.PositionEvent
import kotlinx.coroutines.flow.Flow

object EventFlowFactoryH : Function1<Flow<Any?>, Flow<PositionEvent>> {

    override fun invoke(upstream: Flow<Any?>) = EventFlowMapperH(upstream)
}
