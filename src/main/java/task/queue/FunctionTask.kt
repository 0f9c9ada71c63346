/*
 * Wraps a lambda as a cancelable task that runs it once, returning -1L.
 */
package task.queue

internal class FunctionTask(
    name: String,
    private val block: () -> Unit
) : Task2(name, cancelable = true) {

    override fun runOnce(): Long {
        block.invoke()
        return -1L
    }
}
