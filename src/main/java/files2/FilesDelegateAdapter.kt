/*
 * Builds a list adapter that shows GridFileItem and LinearFileItem rows, each with its own view
 * holder factory, and diffs list updates with FileItemsDiffCallback.
 */
package files2

import android.os.Bundle
import multitype.AdapterDelegate

class FilesDelegateAdapter(itemClickHandler: ((Any, Bundle) -> Unit)?) :
	AdapterDelegate(itemClickHandler) {

	init {
		with(typeRegistry) {
			register(GridFileItem::class, GridItemViewHolderFactory.instance)
			register(LinearFileItem::class, LinearItemViewHolderFactory.instance)
		}
		setDiffCallback(DiffCallbackFactory.instance)
	}
}
