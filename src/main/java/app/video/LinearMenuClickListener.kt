/*
 * Reports a tap on a linear row's menu icon as click action 3 through
 * LinearViewHolder.reportAction.
 */
package app.video

import android.view.View

class LinearMenuClickListener(
    private val holder : LinearViewHolder,
    private val item : VideoLinearViewObject
) : View.OnClickListener {

    override fun onClick(view : View) {
        LinearViewHolder.reportAction(holder, item, 3)
    }
}
