/*
 * An Executor with no queue or thread of its own: each Runnable runs at once, inside execute.
 */
package app.tasks2

import java.util.concurrent.Executor

/**
 * Written from its caller `awaitTask`: runs the task's completion listener on the thread that
 * completes the task.
 */
internal object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
