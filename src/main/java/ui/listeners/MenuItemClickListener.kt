/*
 * Picks an action by type for an owner and item. Type 0 passes owner, item as MenuAction and the
 * view to g_2.a. Any other value calls LinearViewHolder.dispatchClick with the
 * AudioLinearViewObject and the constant 3.
 */
package ui.listeners

import android.view.View

import com.my.target.common.menu.MenuAction
import com.my.target.g_2

import files.adapter.LinearViewHolder
import files.adapter.AudioLinearViewObject

internal class MenuItemClickListener(
    private val type: Int,
    private val owner: Any,
    private val item: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(this.type) {
            0 -> g_2.a(this.owner as g_2, this.item as MenuAction, v)
            else -> LinearViewHolder.dispatchClick(owner as LinearViewHolder, item as AudioLinearViewObject, 3)
        }
    }
}
