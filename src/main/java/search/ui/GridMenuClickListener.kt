/*
 * Sends a tap on a grid cell's overflow icon to the holder's callback, flagged as a menu request;
 * unlike a cell tap, it sends no position.
 */
package search.ui

import android.view.View
import androidx.core.os.bundleOf

class GridMenuClickListener(
    private val holder: GridViewHolder,
    private val item: SearchGridViewObject
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.callback?.invoke(
            item, bundleOf(
                "ACTION_SHOW_MENU" to true
            )
        )
    }
}
