package videocollection

import androidx.recyclerview.widget.r_2

class YtVideoDiffCallback(
    private val old: List<Any>,
    private val new: List<Any>,
) : r_2.b_2() {
    /**
     * Full equality; since YtVideoViewObject is a data class, every field is compared.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == new[newItemPosition]
    /**
     * Items match when their classes match and, for YtVideoViewObject, their titles match; two
     * items of any other same class always match.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition]::class == new[newItemPosition]::class
            && (old[oldItemPosition] as? YtVideoViewObject)?.title == (new[newItemPosition] as? YtVideoViewObject)?.title
    override fun c() = new.size
    override fun d() = old.size
}
