/*
 * Builds a FilesDiffCallback from the old and new lists; the adapter installs it as its diff
 * callback.
 */
package app.files.adapter

internal object ItemDiffCallbackFactory : (List<Any>, List<Any>) -> FilesDiffCallback {
    override fun invoke(oldItems: List<Any>, newItems: List<Any>): FilesDiffCallback {
        return FilesDiffCallback(oldItems, newItems)
    }
}
