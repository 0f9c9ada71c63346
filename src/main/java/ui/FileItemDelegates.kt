package ui

import qh.AdapterDelegate
import downloads.ui.DelegateAdapter.OnItemClickDelegate

/** Registers the grid and linear file item holders and their diff callback. */
internal class FileItemDelegates(onItemClick: OnItemClickDelegate) : AdapterDelegate(onItemClick) {

	/**
	 * Grid and linear items each get their own holder factory, so one adapter can show either
	 * mode.
	 */
	init {
		holderFactories.register(FileGridItem::class, GridHolderFactory)
		holderFactories.register(FileLinearItem::class, LinearHolderFactory)
		setDiffCallbackFactory(DiffCallbackFactory)
	}
}
