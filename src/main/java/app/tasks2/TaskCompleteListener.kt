/*
 * Resumes a coroutine from a Task's completion: a failure resumes with its exception, a
 * cancellation cancels the continuation, and otherwise it resumes with the task result.
 */
package app.tasks2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TaskCompleteListener<TResult>(val continuation: CancellableContinuation<TResult>) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        task.exception?.let {
            continuation.resumeWith(Result.failure(it))
        } ?: run {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        }
    }
}
