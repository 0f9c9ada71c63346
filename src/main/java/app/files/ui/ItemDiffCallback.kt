/*
 * Compares entries of the old and new lists for the adapter's diff: one check uses plain equality,
 * the other uses type and path.
 */
package app.files.ui

import androidx.recyclerview.widget.r_2

class ItemDiffCallback(
	val old: List<Any>,
	val new: List<Any>
) : r_2.b_2() {

	/**
	 * VideoLinearViewObject is a data class and compares field by field, but GridItem is a plain
	 * class, so two GridItems are equal only when they are the same instance.
	 */
	override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return old[oldItemPosition] == new[newItemPosition]
	}

	// Items of the same type whose paths (when they have one) match
	override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
		val oldItem = old[oldItemPosition]
		val newItem = new[newItemPosition]
		if (oldItem.javaClass != newItem.javaClass) return false
		// For two GridItems both casts give null, so this check passes and the next line compares
		// their paths.
		if ((oldItem as? VideoLinearViewObject)?.path != (newItem as? VideoLinearViewObject)?.path) return false
		if ((oldItem as? GridItem)?.path != (newItem as? GridItem)?.path) return false
		return true
	}

	override fun c(): Int {
		return new.size
	}

	override fun d(): Int {
		return old.size
	}
}
