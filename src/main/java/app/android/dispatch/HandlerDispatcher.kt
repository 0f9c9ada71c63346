/*
 * Abstract base for main-thread dispatchers that also support delays. It combines
 * MainCoroutineDispatcher with the Delay interface, imported under the alias DelayedDispatcher,
 * and leaves dispatching and delayed resumption to subclasses.
 */
package app.android.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay as DelayedDispatcher
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Needed because Delay is an internal coroutines API.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher : MainCoroutineDispatcher(), DelayedDispatcher {
    /**
     * Re-declared only to delegate to the inherited invokeOnTimeout unchanged.
     */
    override fun invokeOnTimeout(
        millis: Long, block: Runnable, context: CoroutineContext
    ): DisposableHandle = super.invokeOnTimeout(millis, block, context)
}
