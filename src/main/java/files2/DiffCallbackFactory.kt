/*
 * A single shared function object that, given an old and a new item list, builds the
 * FileItemsDiffCallback that compares them.
 */
package files2

class DiffCallbackFactory private constructor() :
	((List<Any>, List<Any>) -> FileItemsDiffCallback) {

	override fun invoke(oldItems: List<Any>, newItems: List<Any>): FileItemsDiffCallback {
		return FileItemsDiffCallback(old = oldItems, new = newItems)
	}

	companion object {

		val instance = DiffCallbackFactory()
	}
}
