/*
 * Forwards a tap on a linear row to reportClick with code 1, the same code grid item taps use.
 */
package app.files.adapter

import android.view.View

internal class ListItemClickListener(
    private val holder: FilesLinearViewHolder,
    private val item: AudioLinearViewObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        FilesLinearViewHolder.reportClick(holder, item, 1)
    }
}
