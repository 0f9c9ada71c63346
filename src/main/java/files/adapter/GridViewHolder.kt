package files.adapter

import android.view.View
import android.view.ViewGroup
import app.binding.ItemFilesGridBinding
import app.toolbar.ClickActionNames
import bundle.bundleOf
import com.example.savefromNew.R
import extensions.setBackground
import extensions.setTint
import recycler.BaseViewHolder

class GridViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    private val binding: ItemFilesGridBinding by ViewBindingProperty(ItemFilesGridBinding::inflate)
    override fun bind(item: Any) {
        // Throws ClassCastException if the adapter sends any other type here, so registration must
        // match.
        item as GridViewObject
        with(binding) {
            setBackground(item.background, root)
            title.text = item.title
            description.text = item.description
            descriptionSize.text = item.descriptionSize
            ivMenu.setImageResource(item.menuIcon)
            ivMenu.setTint(item.menuColor)
            setBackground(item.bottomInfo, clBottomInfo)
            typeIcon.setImageResource(R.drawable.ic_app_type_audio)
            tvNew.visibility = if (item.isNew) View.VISIBLE else View.GONE
            // Listeners are set again on every bind so the captured item is the one now shown, not
            // one from an earlier recycle.
            ivMenu.setOnClickListener {
                dispatchClick(this@GridViewHolder, item, 3)
            }

            root.setOnClickListener {
                dispatchClick(this@GridViewHolder, item, 1)
            }

            // Returning true consumes the long press so a plain click is not dispatched after it.
            root.setOnLongClickListener {
                dispatchClick(this@GridViewHolder, item, 2)
                true
            }
        }
    }

    companion object {
        // clickAction: 1 - click, 2 - long click, 3 - menu
        fun dispatchClick(
            holder: GridViewHolder,
            item: GridViewObject,
            clickAction: Int
        ) {
            // With no listener set the click is dropped; the position is read at click time, after
            // any moves.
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
