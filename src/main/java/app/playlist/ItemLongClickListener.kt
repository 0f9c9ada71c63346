/*
 * Reports a long press on a playlist row to the holder's callback, with action_long_click true,
 * and returns true so the press counts as consumed.
 */
package app.playlist

import android.view.View
import androidx.core.os.bundleOf

class ItemLongClickListener(
    private val viewHolder: PlaylistItemViewHolder,
    private val item: PlayListViewObject
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        viewHolder.callback?.invoke(
            item,
            bundleOf("action_long_click" to true, "item_position" to viewHolder.position)
        )
        return true
    }
}
