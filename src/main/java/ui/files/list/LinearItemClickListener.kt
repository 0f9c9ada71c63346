/*
 * Forwards a plain tap on a linear item to LinearViewHolder.doOnIfHasListener with click action 1.
 */
package ui.files.list

import android.view.View

internal class LinearItemClickListener(
    val holder: LinearViewHolder,
    val item: ImageLinearViewObject
) : View.OnClickListener {

    override fun onClick(v: View?) {
        LinearViewHolder.doOnIfHasListener(holder, item, 1)
    }
}
