/*
 * Cancellation callback that removes the task from its owner's handler whatever the cause, so a
 * task that has not run yet is dropped.
 */
package app.android.dispatch

class RemoveCallbackAction(
    val owner: BrowserFragment, task: DispatchTask
) : (Throwable?) -> Unit {

    val task: Runnable = task

    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(task)
    }
}
