package ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback for file items in grid/linear view modes.
 *
 * Items are the same when they share a class and title; contents are the same
 * when the items are equal.
 */
internal class FileItemDiffCallback(
	private val oldItems: List<Any>,
	private val newItems: List<Any>,
) : DiffUtil.Callback() {

	override fun getOldListSize(): Int = oldItems.size
	override fun getNewListSize(): Int = newItems.size

	/**
	 * Relies on data class equality, so any field change, including colors, rebinds the row.
	 */
	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return oldItems[oldItemPosition] == newItems[newItemPosition]
	}

	/**
	 * Both items must be the same class; then the title matching that class decides identity,
	 * since the other cast yields null on both sides.
	 */
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return oldItems[oldItemPosition]::class.java == newItems[newItemPosition]::class.java
				&& (oldItems[oldItemPosition] as? FileGridItem)?.title ==
				(newItems[newItemPosition] as? FileGridItem)?.title
				&& (oldItems[oldItemPosition] as? FileLinearItem)?.title ==
				(newItems[newItemPosition] as? FileLinearItem)?.title
	}
}
