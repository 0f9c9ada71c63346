package app.android.dispatch

import rg.CancellableContinuation
import rg.CancellableContinuationImpl

class DispatchTask(
    continuation: CancellableContinuationImpl, val dispatcher: BrowserFragment
) : Runnable {

    val continuation: CancellableContinuation = continuation

    /**
     * Resumes with Unit in place, without another dispatch through dispatcher.
     */
    override fun run() {
        continuation.resumeUndispatched(dispatcher, Unit)
    }
}
