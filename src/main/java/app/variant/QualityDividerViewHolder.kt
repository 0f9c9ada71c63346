package app.variant

import android.view.ViewGroup
import app.base.BaseViewHolder
import ui.binding2.ItemQualityDividerBinding

/**
 * Divider row with nothing to bind; the cast only checks the item type.
 */
class QualityDividerViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val binding: ItemQualityDividerBinding by viewBinding(ItemQualityDividerBinding::inflate)

    override fun bind(item: Any) {
        (item as DividerViewObject)
    }
}
