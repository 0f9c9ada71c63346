/*
 * Tells DiffUtil how two snapshots of download rows differ. Identity uses equals on the whole
 * item, and content equality compares class and then title.
 */
package app.download.list

import androidx.recyclerview.widget.DiffUtil

class DownloadDiffCallback(
    old: List<Any>,
    new: List<Any>
) : DiffUtil.Callback() {

    private val oldItems: List<Any> = old
    private val newItems: List<Any> = new

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(
        oldItemPosition: Int, newItemPosition: Int
    ): Boolean {
        // DownloadLinearViewObject is a data class, so equals compares every field, and a row
        // whose progress changed counts as a different item.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(
        oldItemPosition: Int, newItemPosition: Int
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        var isSame = oldItem.javaClass == newItem.javaClass
        if (isSame) {
            // For two linear items both grid casts give null, so that half is true and only the
            // titles decide; "a" against "a" gives true.
            isSame = run {
                (oldItem as? DownloadGridViewObject)?.title == (newItem as? DownloadGridViewObject)?.title
            } && run {
                (oldItem as? DownloadLinearViewObject)?.title == (newItem as? DownloadLinearViewObject)?.title
            }
        }
        return isSame
    }
}
