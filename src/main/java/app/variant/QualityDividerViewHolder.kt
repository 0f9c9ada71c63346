/*
 * Shows a divider row inflated from ItemQualityDividerBinding; binding reads no data from the
 * item.
 */
package app.variant

import android.view.ViewGroup
import multitype.BaseViewHolder
import ui.binding2.ItemQualityDividerBinding

class QualityDividerViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding: ItemQualityDividerBinding by ViewBindingProperty(ItemQualityDividerBinding::inflate)

    /**
     * The cast throws ClassCastException for any item other than DividerViewObject.
     */
    override fun bind(item: Any) {
        (item as DividerViewObject)
    }
}
