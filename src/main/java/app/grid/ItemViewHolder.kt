/*
 * Gives item rows a shared way to report taps, long presses and menu taps. Each of these goes to
 * the adapter's callback, cast to a function of the item and a Bundle. The long-click listener
 * reads longClickListener, which is simply onItemClick.
 */
package app.grid

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import multitype.BaseViewHolder
import ui.ItemClickListener
import ui.MenuClickListener

abstract class ItemViewHolder<T : Any>(parent: ViewGroup) : BaseViewHolder<T>(parent) {

    /** The adapter's item callback, which taps, long presses and menu taps all go to. */
    @Suppress("UNCHECKED_CAST")
    val onItemClick: ((Any, Bundle) -> Unit)?
        get() = callback as ((Any, Bundle) -> Unit)?

    val longClickListener: ((Any, Bundle) -> Unit)?
        get() = onItemClick

    fun adapterPosition(): Int = position

    /**
     * Gives null when position is negative, such as -1, so the bundle never carries a negative
     * position.
     */
    fun positionOrNull(): Int? = position.takeIf { it >= 0 }


    /**
     * Replaces all three listeners with new ones holding this item, so each bind must call it
     * again or taps report the old item.
     */
    fun bindClickListeners(clItem: View, ivMenu: ImageView, item: Any) {
        ivMenu.setOnClickListener(MenuClickListener(this, item, 1))
        clItem.setOnClickListener(ItemClickListener(this, item, 1))
        clItem.setOnLongClickListener(ItemLongClickListener(this, item))
    }

}
