/*
 * Binds ChooserItem rows and empty ChooserDivider lines. Every tap goes through the callback given
 * to the constructor, with a bundle holding the row's content index and the tapped action's name.
 */
package app.chooser.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.chooser.MediaTypeListMapping
import chooseritems.ChooserDivider
import chooseritems.ChooserItem
import multitype.AdapterDelegate
import multitype.BaseViewHolder
import net.galvivik.helper.databinding.ItemChooserBinding
import ui.binding2.ItemQualityDividerBinding
import util.AppUtils

/**
 * The chooser's list (written from its callers): a row per found file, reporting its position and
 * the tapped part (the row toggles its check, the arrow opens its qualities); lines between rows.
 */
class ChooserAdapter(onItemClick: (Any, Bundle) -> Unit) : AdapterDelegate(onItemClick) {

    init {
        // Each item class is paired with the holder constructor used for it.
        typeRegistry.register(ChooserItem::class, ::ItemHolder)
        typeRegistry.register(ChooserDivider::class, ::DividerHolder)
    }

    class ItemHolder(parent: ViewGroup) : BaseViewHolder<ChooserItem>(parent) {
        private val binding by ViewBindingProperty(ItemChooserBinding::inflate)

        /**
         * Listeners are set on every bind so they capture the item now shown, since holders are
         * recycled for other rows.
         */
        override fun bind(item: ChooserItem) {
            binding.ivIcon.setImageResource(item.leadingIcon)
            binding.tvTitle.text = item.title
            binding.tvSize.text = item.size
            binding.checkbox.isChecked = item.isChecked
            AppUtils.setBackgroundColorRes(item.background, binding.root)
            // The row and the checkbox send the same action, so tapping anywhere on the row
            // toggles it.
            binding.root.setOnClickListener { click(item, MediaTypeListMapping.ACTION_ITEM_CLICK_CHECKBOX) }
            binding.checkbox.setOnClickListener { click(item, MediaTypeListMapping.ACTION_ITEM_CLICK_CHECKBOX) }
            binding.ivDetails.setOnClickListener { click(item, MediaTypeListMapping.ACTION_ITEM_CLICK_DETAILS) }
        }

        // Rows and dividers alternate, so a row's content index is half its adapter position.
        private fun click(item: ChooserItem, action: MediaTypeListMapping) {
            // Example: rows at adapter positions 0, 2 and 4 report 0, 1 and 2. With no callback
            // set, the tap does nothing.
            callback?.invoke(
                item,
                bundleOf(
                    "Key_downloading_file_position" to position / 2,
                    "key_click_downloading_file_action" to action.name,
                ),
            )
        }
    }

    class DividerHolder(parent: ViewGroup) : BaseViewHolder<ChooserDivider>(parent) {
        private val binding by ViewBindingProperty(ItemQualityDividerBinding::inflate)

        /**
         * Dividers carry no data, so nothing is bound.
         */
        override fun bind(item: ChooserDivider) = Unit
    }
}
