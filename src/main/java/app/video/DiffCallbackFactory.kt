/*
 * Wraps an old and a new item list into a FilesDiffCallback so the adapter can diff them.
 */
package app.video

object DiffCallbackFactory : (List<Any>, List<Any>) -> FilesDiffCallback {
    override fun invoke(oldList : List<Any>, newList : List<Any>) : FilesDiffCallback = FilesDiffCallback(
        oldList, newList
    )
}
