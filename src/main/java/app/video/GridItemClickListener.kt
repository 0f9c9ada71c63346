/*
 * Reports a tap on a grid row as click action 1 through GridViewHolder.reportAction.
 */
package app.video

import android.view.View

class GridItemClickListener(
    private val holder : GridViewHolder,
    private val item : VideoGridItem
) : View.OnClickListener {

    override fun onClick(view : View) {
        GridViewHolder.reportAction(holder, item, 1)
    }
}
