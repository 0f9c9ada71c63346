/*
 * Forwards a long press on a grid item with click action 2 and always returns true, so the event
 * is consumed.
 */
package ui.files.list

import android.view.View

internal class GridItemLongClickListener(
    val holder: GridViewHolder,
    val item: ImageGridViewObject
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        GridViewHolder.doOnIfHasListener(holder, item, 2)
        return true
    }
}
