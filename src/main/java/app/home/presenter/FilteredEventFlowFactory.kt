/*
 * A function object that wraps a flow in a FilteredEventFlow, exposed only as a plain Flow of
 * ShowMessageEvent.
 */
package app.home.presenter

import kotlinx.coroutines.flow.Flow
import events.ShowMessageEvent

internal object FilteredEventFlowFactory : (Flow<Any>) -> Flow<ShowMessageEvent> {
    override fun invoke(source: Flow<Any>): Flow<ShowMessageEvent> =
        FilteredEventFlow(source)
}
