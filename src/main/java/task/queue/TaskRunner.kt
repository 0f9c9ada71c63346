/*
 * Runnable worker that repeatedly takes the next task from a TaskScheduler and runs it. When FINE
 * logging is enabled, it times each run and logs the start and the outcome.
 */
package task.queue

import java.util.logging.Level

import app.db.TaskLog

class TaskRunner(private val taskQueue: TaskScheduler) : Runnable {
    override fun run() {
        while (true) {
            // The scheduler's awaitTask is called while holding its lock. A null result ends the
            // loop and this runnable returns.
            val task = synchronized(taskQueue) { taskQueue.awaitTask() } ?: return

            val queue = task.queue!!

            // Checked once per task, so the start time and the closing log line always agree.
            val loggable = TaskScheduler.LOGGER.isLoggable(Level.FINE)
            val startNanos: Long
            if (loggable) {
                startNanos = queue.scheduler.backend.nanoTime()
                TaskLog.log(task, queue, "starting")
            } else {
                // This placeholder is never read, because elapsed time is computed only when
                // loggable.
                startNanos = -1L
            }
            var completedNormally = false
            try {
                try {
                    taskQueue.runTask(task)
                } catch (e: Throwable) {
                    // Hand this runnable back to the backend before rethrowing.
                    taskQueue.backend.execute(this)
                    // The resubmitted runnable keeps serving the scheduler while the exception
                    // ends this one's loop.
                    throw e
                }
                completedNormally = true
            } finally {
                if (loggable) {
                    val elapsed = TaskLog.formatDuration(queue.scheduler.backend.nanoTime() - startNanos)
                    if (completedNormally) {
                        TaskLog.log(task, queue, "finished run in $elapsed")
                    } else {
                        TaskLog.log(task, queue, "failed a run in $elapsed")
                    }
                }
            }
        }
    }
}
