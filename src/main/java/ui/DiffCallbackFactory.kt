/*
 * Builds a new FileItemDiffCallback for each pair of old and new item lists.
 */
package ui

internal object DiffCallbackFactory : (List<Any>, List<Any>) -> FileItemDiffCallback {
	override fun invoke(oldItems: List<Any>, newItems: List<Any>): FileItemDiffCallback {
		return FileItemDiffCallback(oldItems, newItems)
	}
}
