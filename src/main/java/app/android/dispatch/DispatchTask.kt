/*
 * Runnable that resumes the stored continuation with Unit via resumeUndispatched, so the resume
 * happens inside run rather than being dispatched again.
 */
package app.android.dispatch

import kotlinx.coroutines.CancellableContinuation

class DispatchTask(
    continuation: CancellableContinuation<Unit>, val dispatcher: BrowserFragment
) : Runnable {

    val continuation: CancellableContinuation<Unit> = continuation

    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
