/*
 * Suspends until a Play Services Task finishes, returning its result or throwing its failure; an
 * already completed task is resolved at once, otherwise a completion listener resumes the
 * coroutine.
 */
package app.tasks2

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

suspend fun <T> Task<T>.awaitTask(): T {
    val task = this@awaitTask
    if (task.isComplete) {
        // The exception is checked before isCanceled, so a failed task always throws its own
        // exception.
        val exception = task.exception
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        return task.result
    }
    return suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(
            DirectExecutor,
            TaskCompleteListener(continuation)
        )
    }
}
