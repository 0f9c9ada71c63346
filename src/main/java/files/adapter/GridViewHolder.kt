/*
 * Renders a GridViewObject into a grid tile and reports taps, long presses and menu taps through
 * the holder's callback. bind refills the inflated binding and reattaches every listener on each
 * call, and each listener funnels into dispatchClick.
 */
package files.adapter

import android.view.View
import android.view.ViewGroup
import ui.binding2.ItemFilesGridBinding
import toolbar.ClickAction as ClickActionNames
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import util.AppUtils.setBackgroundColorRes as setBackground
import util.AppUtils.applyTint
import multitype.BaseViewHolder

class GridViewHolder(parent: ViewGroup) : BaseViewHolder<GridViewObject>(parent) {
    private val binding: ItemFilesGridBinding by ViewBindingProperty<ItemFilesGridBinding>(ItemFilesGridBinding::inflate)
    override fun bind(item: GridViewObject) {
        item as GridViewObject
        with(binding) {
            // The item supplies resource ids that color both the tile root and its bottom info
            // strip.
            setBackground(item.background, root)
            title.text = item.title
            description.text = item.description
            descriptionSize.text = item.descriptionSize
            menu.setImageResource(item.menuIcon)
            menu.applyTint(item.menuColor)
            setBackground(item.bottomInfo, bottomInfo)
            // The audio type icon is shown for every grid item whatever its fields.
            type.setImageResource(R.drawable.ic_app_type_audio)
            // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
            badge.visibility = if (item.isNew) View.VISIBLE else View.GONE
            menu.setOnClickListener {
                dispatchClick(this@GridViewHolder, item, 3)
            }

            root.setOnClickListener {
                dispatchClick(this@GridViewHolder, item, 1)
            }

            root.setOnLongClickListener {
                dispatchClick(this@GridViewHolder, item, 2)
                // Returning true consumes the long press so no ordinary click follows it.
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
            // With no callback set, the tap is dropped; otherwise the Bundle carries the action
            // name from ClickActionNames and the position read when the tap happens.
            holder.callback?.invoke(
                item,
                bundleOf(
                    "click_action" to ClickActionNames.nameOf(clickAction),
                    "item_position" to holder.position
                )
            )
        }

    }

}
