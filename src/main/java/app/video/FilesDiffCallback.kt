/*
 * Compares two item lists for RecyclerView's DiffUtil, judging identity by equality and content by
 * class and path.
 */
package app.video

import androidx.recyclerview.widget.DiffUtil

class FilesDiffCallback(
    private val oldList : List<Any>,
    private val newList : List<Any>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition : Int, newItemPosition : Int) : Boolean {
        // Uses the items' own equals, so identity is whatever equality the item classes define.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize() : Int {
        return newList.size
    }

    override fun getOldListSize() : Int {
        return oldList.size
    }

    override fun areContentsTheSame(oldItemPosition : Int, newItemPosition : Int) : Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Content matches only for items of the same class with the same path; each cast gives
        // null for the other type, so for example two VideoGridItem objects with equal paths match
        // even if their titles differ.
        return oldItem.javaClass == newItem.javaClass && (oldItem as? VideoLinearViewObject)?.path == (newItem as? VideoLinearViewObject)?.path && (oldItem as? VideoGridItem)?.path == (newItem as? VideoGridItem)?.path
    }
}
