/*
 * Picks an action by type: 0 passes target to androidx.activity.l_2.b, and any other value starts
 * the thread of target, which must be a ThreadHolder.
 */
package app.db

import app.threads.ThreadHolder

class TaskRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                androidx.activity.l_2.b(target)
                // This branch always ends in a NullPointerException.
                throw NullPointerException()
            }
            else -> (target as ThreadHolder).thread.start()
        }
    }
}
