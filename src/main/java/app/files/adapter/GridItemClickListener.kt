/*
 * Forwards a tap on a grid cell to dispatchAction with code 1, the item-click action.
 */
package app.files.adapter

import android.view.View

internal class GridItemClickListener(
    private val holder: FilesGridViewHolder,
    private val item: FileGridItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        FilesGridViewHolder.dispatchAction(holder, item, 1)
    }
}
