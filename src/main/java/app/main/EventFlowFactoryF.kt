/*
 * Turns an untyped flow into DownloadsLoadedEvent values by wrapping it in EventFlowMapperF.
 */
package app.main

import events.DownloadsLoadedEvent
import kotlinx.coroutines.flow.Flow

object EventFlowFactoryF : Function1<Flow<Any?>, Flow<DownloadsLoadedEvent>> {

    override fun invoke(upstream: Flow<Any?>) = EventFlowMapperF(upstream)
}
