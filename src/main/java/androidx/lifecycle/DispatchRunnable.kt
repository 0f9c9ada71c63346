/*
 * Runs one of several actions picked by an integer kind, so one Runnable class can carry different
 * deferred tasks. Kind 0 enqueues a runnable onto a DispatchQueue and then drains it, while the
 * other kinds hand target and argument to other calls.
 */
package androidx.lifecycle

import androidx.activity.ObjectChecker
import com.ironsource.tq
import com.ironsource.y4_2
import values.ValueHolder

class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val queue = target as DispatchQueue
                val runnable = argument as Runnable
                // The enqueue must succeed before draining; a full queue throws
                // IllegalStateException rather than dropping the runnable.
                check(queue.queue.offer(runnable)) { "cannot enqueue any more runnables" }
                queue.drainQueue()
            }
            1 -> {
                ObjectChecker.check(target)
                @Suppress("UNUSED_VARIABLE")
                val value = ValueHolder.value
                throw NullPointerException()
            }
            else -> y4_2.L(target as y4_2, argument as tq)
        }
    }
}
