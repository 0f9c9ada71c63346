/*
 * Compares old and new row lists for DiffUtil, using equality for item identity and class plus
 * title for content.
 */
package files.adapter

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback(
    val old: List<Any>,
    val new: List<Any>,
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // AudioLinearViewObject is a data class, so any changed field makes its rows count as
        // different items.
        return old[oldItemPosition] == new[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        with(old[oldItemPosition]) {
            // For rows of any other class both title checks compare nulls, so matching classes
            // alone count as unchanged.
            return this::class == new[newItemPosition]::class
                    && (this as? AudioLinearViewObject)?.title == (new[newItemPosition] as? AudioLinearViewObject)?.title
                    && (this as? GridViewObject)?.title == (new[newItemPosition] as? GridViewObject)?.title
        }
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun getOldListSize(): Int {
        return old.size
    }
}
