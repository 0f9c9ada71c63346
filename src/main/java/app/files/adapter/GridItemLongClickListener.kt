/*
 * Forwards a long press on a grid cell to dispatchAction as action 2.
 */
package app.files.adapter

import android.view.View

internal class GridItemLongClickListener(
    private val holder: FilesGridViewHolder,
    private val item: FileGridItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        FilesGridViewHolder.dispatchAction(holder, item, 2)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
