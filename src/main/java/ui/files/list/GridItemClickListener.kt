/*
 * Forwards a plain tap on a grid item to GridViewHolder.doOnIfHasListener with click action 1.
 */
package ui.files.list

import android.view.View

internal class GridItemClickListener(
    val holder: GridViewHolder,
    val item: ImageGridViewObject
) : View.OnClickListener {

    override fun onClick(v: View?) {
        GridViewHolder.doOnIfHasListener(holder, item, 1)
    }
}
