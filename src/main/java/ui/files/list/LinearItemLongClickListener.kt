/*
 * Forwards a long press on a linear item with click action 2. It returns true, so no plain click
 * follows.
 */
package ui.files.list

import android.view.View

internal class LinearItemLongClickListener(
    private val holder: LinearViewHolder,
    private val item: ImageLinearViewObject
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        LinearViewHolder.doOnIfHasListener(holder, item, 2)
        return true
    }
}
