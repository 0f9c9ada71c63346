/*
 * Reports a long press on a linear row as click action 2 and returns true, so the long press is
 * consumed.
 */
package app.video

import android.view.View

class LinearItemLongClickListener(
    private val holder : LinearViewHolder,
    private val item : VideoLinearViewObject
) : View.OnLongClickListener {

    override fun onLongClick(view : View) : Boolean {
        LinearViewHolder.reportAction(holder, item, 2)
        return true
    }
}
