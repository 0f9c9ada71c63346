/*
 * Forwards a long press on an item view to the holder's long-click callback, with a bundle that
 * flags a long click and gives the holder's position, or null.
 */
package app.grid

import android.view.View
import androidx.core.os.bundleOf

internal class ItemLongClickListener(
    private val owner: ItemViewHolder<*>,
    private val item: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        owner.longClickListener?.invoke(item, bundleOf(
            "ACTION_LONG_CLICK" to true,
            "bundle_key_position" to owner.positionOrNull()
        ))
        // Returning true consumes the press even when no callback is set.
        return true
    }
}
