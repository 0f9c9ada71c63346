/*
 * Compares old and new item lists for DiffUtil: item identity uses equals, and content is judged
 * by title within matching item classes.
 */
package app.files.adapter

import androidx.recyclerview.widget.DiffUtil

internal class FilesDiffCallback(private val oldItems: List<Any>, private val newItems: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem.javaClass != newItem.javaClass) return false

        // A cast to the wrong type gives null, so for two FileGridItems the first comparison is
        // null == null, which is true, and only the grid titles decide. Two items of any other
        // matching class give true on both sides and count as unchanged.
        return (oldItem as? AudioLinearViewObject)?.title == (newItem as? AudioLinearViewObject)?.title &&
                (oldItem as? FileGridItem)?.title == (newItem as? FileGridItem)?.title
    }
}
