package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// Dispatcher that holds back its work in a queue while that queue is paused.
class PausingDispatcher : CoroutineDispatcher() {

    @JvmField
    val dispatchQueue = DispatchQueue()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Off the main thread, work is always dispatched.
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        // On the main thread, work runs inline only while the queue is allowed to run.
        return !dispatchQueue.canRun()
    }


    override fun dispatch(context: CoroutineContext, block: Runnable) =
        dispatchQueue.dispatchAndEnqueue(context, block)
}
