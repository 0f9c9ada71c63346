/*
 * Reports a long press on a grid row as click action 2 and returns true, so the long press is
 * consumed.
 */
package app.video

import android.view.View

class GridItemLongClickListener(
    private val holder : GridViewHolder,
    private val item : VideoGridItem
) : View.OnLongClickListener {

    override fun onLongClick(view : View) : Boolean {
        GridViewHolder.reportAction(holder, item, 2)
        return true
    }
}
