/*
 * Tells DiffUtil how the old and new snapshots of the item list line up.
 */
package videocollection

import androidx.recyclerview.widget.DiffUtil

class YtVideoDiffCallback(
    private val old: List<Any>,
    private val new: List<Any>,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    /**
     * Two rows count as the same item when their classes and titles match; for two non-video items
     * of one class, both titles are null, so they also match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition]::class == new[newItemPosition]::class
            && (old[oldItemPosition] as? YtVideoViewObject)?.title == (new[newItemPosition] as? YtVideoViewObject)?.title
    override fun getNewListSize() = new.size
    override fun getOldListSize() = old.size
}
