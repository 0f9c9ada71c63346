package task.queue

import okhttp3.internal.concurrent.TaskQueue

/** A unit of work to schedule on a [TaskQueue]. */
abstract class Task2(
    val name: String,
    val cancelable: Boolean
) {
    /** The queue that this task is enqueued on, or null. */
    var queue: TaskQueue? = null

    /** The next execution time of this task, initially -1L. */
    var nextExecuteAt = -1L

    /**
     * Runs this task once and returns a delay, or -1L.
     */
    abstract fun runOnce(): Long

    /**
     * The name doubles as the log label.
     */
    override fun toString() = name
}
