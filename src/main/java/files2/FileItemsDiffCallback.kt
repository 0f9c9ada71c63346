/*
 * Tells DiffUtil how two item lists differ. Items count as the same entry when their runtime
 * classes match and, for file items, their paths match. Contents count as unchanged when the two
 * items are equal under equals.
 */
package files2

import androidx.recyclerview.widget.DiffUtil

class FileItemsDiffCallback(private val old: List<Any>, private val new: List<Any>) :
	DiffUtil.Callback() {

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
		old[oldItemPosition] == new[newItemPosition]

	/**
	 * Both path checks always run. For a GridFileItem pair, the LinearFileItem casts give null on
	 * both sides, so only the grid paths decide. For a class that is neither, both checks compare
	 * null to null, and the class alone decides.
	 */
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
		old[oldItemPosition]::class.java == new[newItemPosition]::class.java &&
			(old[oldItemPosition] as? LinearFileItem)?.path == (new[newItemPosition] as? LinearFileItem)?.path &&
			(old[oldItemPosition] as? GridFileItem)?.path == (new[newItemPosition] as? GridFileItem)?.path

	override fun getOldListSize(): Int = old.size

	override fun getNewListSize(): Int = new.size
}
