package files2

import adapters.AdapterDelegate
import filesview.FilesView.ItemClickHandler

class FilesDelegateAdapter(itemClickHandler: ItemClickHandler?) :
	AdapterDelegate(itemClickHandler) {

	/**
	 * Each item class is tied to its holder factory, so a view type only ever gets its own item
	 * class.
	 */
	init {
		with(delegates) {
			register(GridFileItem::class, GridItemViewHolderFactory.instance)
			register(LinearFileItem::class, LinearItemViewHolderFactory.instance)
		}
		setDiffCallbackFactory(DiffCallbackFactory.instance)
	}
}
