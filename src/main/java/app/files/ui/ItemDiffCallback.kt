package app.files.ui

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
	val old: List<Any>,
	val new: List<Any>
) : DiffUtil.Callback() {

	/**
	 * Full content equality; VideoLinearViewObject is a data class, but GridItem compares by
	 * identity, so rebuilt grid items always count as changed.
	 */
	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return old[oldItemPosition] == new[newItemPosition]
	}

	// Items of the same type whose paths (when they have one) match
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val oldItem = old[oldItemPosition]
		val newItem = new[newItemPosition]
		if (oldItem.javaClass != newItem.javaClass) return false
		if ((oldItem as? VideoLinearViewObject)?.path != (newItem as? VideoLinearViewObject)?.path) return false
		if ((oldItem as? GridItem)?.path != (newItem as? GridItem)?.path) return false
		return true
	}

	override fun getNewListSize(): Int {
		return new.size
	}

	override fun getOldListSize(): Int {
		return old.size
	}
}
