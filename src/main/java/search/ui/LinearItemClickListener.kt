/*
 * Sends a tap on a whole list row to the holder's callback with the item, flagged as not a menu
 * request and carrying the holder's position.
 */
package search.ui

import android.view.View
import androidx.core.os.bundleOf

class LinearItemClickListener(
    private val holder: LinearViewHolder,
    private val item: SearchLinearViewObject
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.callback?.invoke(
            item, bundleOf(
                "ACTION_SHOW_MENU" to false,
                "bundle_key_position" to holder.position
            )
        )
    }
}
