/*
 * Forwards a long press on a linear row to reportClick as code 2, and returns true to consume it.
 */
package app.files.adapter

import android.view.View

internal class ListItemLongClickListener(
    private val holder: FilesLinearViewHolder,
    private val item: AudioLinearViewObject
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        FilesLinearViewHolder.reportClick(holder, item, 2)
        return true
    }
}
