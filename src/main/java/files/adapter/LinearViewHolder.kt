/*
 * Renders an AudioLinearViewObject into a list row and reports row taps and long presses through
 * the holder's callback as a Bundle of action name and position. Menu taps go to
 * MenuItemClickListener rather than dispatchClick. bind refills the binding and reattaches the
 * listeners on each call.
 */
package files.adapter

import android.view.View
import android.view.ViewGroup
import ui.binding2.ItemFilesLinearBinding
import toolbar.ClickAction as ClickActionNames
import androidx.core.os.bundleOf
import com.example.savefromNew.R
import util.AppUtils.setBackgroundColorRes as setBackground
import util.AppUtils.applyTint
import multitype.BaseViewHolder
import ui.listeners.MenuItemClickListener

class LinearViewHolder(parent: ViewGroup) : BaseViewHolder<AudioLinearViewObject>(parent) {
    private val binding: ItemFilesLinearBinding by ViewBindingProperty<ItemFilesLinearBinding>(ItemFilesLinearBinding::inflate)
    override fun bind(item: AudioLinearViewObject) {
        item as AudioLinearViewObject
        with(binding) {
            // Resource ids from the item set the row background and the menu icon tint.
            setBackground(item.backgroundColor, root)
            title.text = item.title
            description.text = item.firstSubtitle
            descriptionSize.text = item.secondSubtitle
            menu.setImageResource(item.actionIcon)
            menu.applyTint(item.actionColor)
            type.setImageResource(R.drawable.ic_app_type_audio)
            // GONE collapses the badge's space when the item is not new.
            badge.visibility = if (item.isNew) View.VISIBLE else View.GONE

            // Menu taps bypass dispatchClick, so action 3 is never sent from this holder.
            menu.setOnClickListener(MenuItemClickListener(1, this@LinearViewHolder, item))

            root.setOnClickListener {
                dispatchClick(this@LinearViewHolder, item, 1)
            }

            root.setOnLongClickListener {
                dispatchClick(this@LinearViewHolder, item, 2)
                // Returning true consumes the long press so the click listener does not also fire.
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
            // If the callback is null the tap is ignored; the position is read from the holder at
            // tap time, not captured at bind.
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
