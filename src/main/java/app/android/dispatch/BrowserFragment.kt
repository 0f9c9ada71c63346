/*
 * Runs coroutine work on the given Handler's looper. isDispatchNeeded compares the calling
 * thread's looper with it, and dispatch posts the block. A delayed resume posts a DispatchTask,
 * which cancellation takes back through RemoveCallbackAction.
 */
package app.android.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Written from its callers (`AndroidDispatchers.main`, `DispatchTask`, `RemoveCallbackAction`,
 * `RunnableDisposable`): the handler-backed dispatcher of this copy of the coroutines' Android
 * dispatch (the library's own is its internal HandlerContext). Work from another thread is posted
 * to [handler], work on its thread runs at once, so it is its own [immediate]; a delay posts a
 * [DispatchTask], which [RemoveCallbackAction] unposts when the continuation is cancelled.
 */
@OptIn(InternalCoroutinesApi::class)
class BrowserFragment(val handler: Handler) : HandlerDispatcher() {

    override val immediate: MainCoroutineDispatcher
        get() = this

    /**
     * False on the handler's own looper, so coroutines there resume inline instead of being posted
     * again.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = DispatchTask(continuation, this)
        handler.postDelayed(task, timeMillis)
        // Registered after the post; for a continuation already cancelled the handler runs at
        // once, so the posted task is still removed.
        continuation.invokeOnCancellation(RemoveCallbackAction(this, task))
    }
}
