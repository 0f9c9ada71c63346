package files.adapter

import android.view.View
import android.view.ViewGroup
import app.binding.ItemFilesLinearBinding
import app.toolbar.ClickActionNames
import bundle.bundleOf
import com.example.savefromNew.R
import extensions.setBackground
import extensions.setTint
import recycler.BaseViewHolder

class LinearViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val binding: ItemFilesLinearBinding by ViewBindingProperty(ItemFilesLinearBinding::inflate)
    override fun bind(item: Any) {
        item as AudioLinearViewObject
        with(binding) {
            setBackground(item.backgroundColor, root)
            title.text = item.title
            description.text = item.firstSubtitle
            descriptionSize.text = item.secondSubtitle
            ivMenu.setImageResource(item.actionIcon)
            ivMenu.setTint(item.actionColor)
            typeIcon.setImageResource(R.drawable.ic_app_type_audio)
            tvNew.visibility = if (item.isNew) View.VISIBLE else View.GONE

            // Rebinding replaces these listeners, keeping the closure tied to the current item.
            ivMenu.setOnClickListener {
                dispatchClick(this@LinearViewHolder, item, 3)
            }

            root.setOnClickListener {
                dispatchClick(this@LinearViewHolder, item, 1)
            }

            // True consumes the long press, so no plain click follows it.
            root.setOnLongClickListener {
                dispatchClick(this@LinearViewHolder, item, 2)
                true
            }
        }
    }

    companion object {
        // clickAction: 1 - click, 2 - long click, 3 - menu
        fun dispatchClick(
            holder: LinearViewHolder,
            item: AudioLinearViewObject,
            clickAction: Int
        ) {
            // Nothing happens when no listener is attached; the position is taken when the click
            // occurs.
            holder.clickListener?.invoke(
                item,
                bundleOf(
                    "click_action" to ClickActionNames.nameOf(clickAction),
                    "item_position" to holder.itemPosition
                )
            )
        }

    }
}
