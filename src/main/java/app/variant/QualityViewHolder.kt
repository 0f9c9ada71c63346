/*
 * Renders one VariantViewObject as a selectable quality row: icon, title resource, label text,
 * radio state and pro badge. It attaches a click listener that reports selections.
 */
package app.variant

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import multitype.BaseViewHolder
import ui.binding2.ItemQualityBinding

class QualityViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    private val binding: ItemQualityBinding by ViewBindingProperty(ItemQualityBinding::inflate)

    override fun bind(item: Any) {
        val bindingObject = item as VariantViewObject
        val context = context
        // The drawable resource id is resolved against this holder's context.
        val icon = AppCompatResources.getDrawable(context, bindingObject.icon)

        binding.apply {
            ivIcon.setImageDrawable(icon)
            tvTitle.setText(bindingObject.title)
            tvLabel.text = bindingObject.label
            radioButton.isChecked = bindingObject.isChecked
            // GONE rather than INVISIBLE, so non-pro rows reserve no space for the badge.
            ivPro.visibility = if (bindingObject.isPro) View.VISIBLE else View.GONE
            // A new listener is attached on every bind, so it always holds the item currently
            // shown.
            root.setOnClickListener(VariantClickListener(bindingObject,this@QualityViewHolder))
        }
    }
}
