/*
 * Forwards a tap on a linear row's menu to reportClick as code 3, the same code grid menu taps
 * use.
 */
package app.files.adapter

import android.view.View

internal class ListMenuClickListener(
    private val holder: FilesLinearViewHolder,
    private val item: AudioLinearViewObject
) : View.OnClickListener {
    override fun onClick(view: View) {
        FilesLinearViewHolder.reportClick(holder, item, 3)
    }
}
