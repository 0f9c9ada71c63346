/*
 * Forwards a tap on a grid cell's menu icon to dispatchAction as action 3, the menu action.
 */
package app.files.adapter

import android.view.View

internal class GridMenuClickListener(
    private val holder: FilesGridViewHolder,
    private val item: FileGridItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        FilesGridViewHolder.dispatchAction(holder, item, 3)
    }
}
