/*
 * Reports a tap on a linear row as click action 1 through LinearViewHolder.reportAction.
 */
package app.video

import android.view.View

class LinearItemClickListener(
    private val holder : LinearViewHolder,
    private val item : VideoLinearViewObject
) : View.OnClickListener {

    override fun onClick(view : View) {
        LinearViewHolder.reportAction(holder, item, 1)
    }
}
