/*
 * Picks an action by type, using an item stored with the owner. Type 0 passes owner, item as g3_2
 * and the view to r3_2.b. Any other value calls GridViewHolder.doOnIfHasListener with the
 * ImageGridViewObject and the constant 3.
 */
package ui.listeners

import android.view.View

import com.my.target.g3_2
import com.my.target.r3_2

import ui.files.list.GridViewHolder
import ui.files.list.ImageGridViewObject

internal class ItemActionClickListener(
    private val type: Int,
    private val owner: Any,
    private val item: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(this.type) {
            0 -> r3_2.b(this.owner as r3_2, this.item as g3_2, v)
            else -> GridViewHolder.doOnIfHasListener(this.owner as GridViewHolder, item as ImageGridViewObject, 3)
        }
    }
}
