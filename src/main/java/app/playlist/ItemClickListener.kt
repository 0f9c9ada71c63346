/*
 * Reports a plain tap on a playlist row to the holder's callback, with action_show_menu false and
 * the row position.
 */
package app.playlist

import android.view.View
import androidx.core.os.bundleOf

class ItemClickListener(
    private val viewHolder: PlaylistItemViewHolder,
    private val item: PlayListViewObject
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewHolder.callback?.invoke(
            item,
            bundleOf("action_show_menu" to false, "item_position" to viewHolder.position)
        )
    }
}
