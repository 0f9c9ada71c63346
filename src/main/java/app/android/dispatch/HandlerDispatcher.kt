package app.android.dispatch

import kotlin.coroutines.CoroutineContext
import rg.DelayedDispatcher
import rg.DisposableHandle
import rg.MainCoroutineDispatcher

abstract class HandlerDispatcher : MainCoroutineDispatcher(), DelayedDispatcher {
    /**
     * Re-declared only to delegate to the inherited scheduleTimeout unchanged.
     */
    override fun scheduleTimeout(
        millis: Long, block: Runnable, context: CoroutineContext
    ): DisposableHandle = super.scheduleTimeout(millis, block, context)
}
