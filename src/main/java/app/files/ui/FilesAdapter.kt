package app.files.ui

class FilesAdapter(
	clickFunction: (Any, android.os.Bundle) -> Unit,
) : multitype.AdapterDelegate(clickFunction) {

	init {
		// Holders are picked by the item's class; items of any other class have no registered
		// delegate.
		typeRegistry.register(GridItem::class) { parent ->
			GridViewHolder(parent)
		}
		typeRegistry.register(VideoLinearViewObject::class) { parent ->
			LinearViewHolder(parent)
		}
		setDiffCallback { oldItems, newItems ->
			ItemDiffCallback(oldItems, newItems)
		}
	}
}
