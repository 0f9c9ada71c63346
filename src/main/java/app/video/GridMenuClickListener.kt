/*
 * Reports a tap on a grid row's menu icon as click action 3 through GridViewHolder.reportAction.
 */
package app.video

import android.view.View

class GridMenuClickListener(
    private val holder : GridViewHolder,
    private val item : VideoGridItem
) : View.OnClickListener {

    override fun onClick(view : View) {
        GridViewHolder.reportAction(holder, item, 3)
    }
}
