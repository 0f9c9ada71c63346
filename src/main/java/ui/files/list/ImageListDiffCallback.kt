/*
 * Compares two item lists for DiffUtil. An item counts as the same when its class matches and, for
 * grid or linear image items, its path also matches. Contents match when the two objects are
 * equal.
 */
package ui.files.list

import androidx.recyclerview.widget.DiffUtil

class ImageListDiffCallback(
    old: List<Any>,
    new: List<Any>
) : DiffUtil.Callback() {

    private val oldList: List<Any> = old
    private val newList: List<Any> = new

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Items of any other class match on class alone, because both safe casts give null.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.javaClass == new.javaClass
            && (old as? ImageLinearViewObject)?.path == (new as? ImageLinearViewObject)?.path
            && (old as? ImageGridViewObject)?.path == (new as? ImageGridViewObject)?.path
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
