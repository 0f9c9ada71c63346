package ui

import android.os.Bundle
import multitype.AdapterDelegate

/** Registers the grid and linear file item holders and their diff callback. */
internal class FileItemDelegates(onItemClick: (Any, Bundle) -> Unit) : AdapterDelegate(onItemClick) {

	/**
	 * Grid and linear items each get their own holder factory, so one adapter can show either
	 * mode.
	 */
	init {
		typeRegistry.register(FileGridItem::class, GridHolderFactory)
		typeRegistry.register(FileLinearItem::class, LinearHolderFactory)
		setDiffCallback(DiffCallbackFactory)
	}
}
