/*
 * Forwards a row click. Kind 0 routes to FileGridViewHolder.dispatchClick with action 1; any other
 * kind calls the ItemViewHolder's onItemClick with the adapter position.
 */
package ui

import android.view.View
import app.grid.ItemViewHolder
import androidx.core.os.bundleOf
import multitype.BaseViewHolder

internal class ItemClickListener(
	private val holder: BaseViewHolder<*>,
	private val item: Any,
	private val kind: Int,
) : View.OnClickListener {

	override fun onClick(v: View) {
		when(kind){
			0 -> {
				val holder1 = holder as FileGridViewHolder
				// 1 is the item click action.
				holder1.dispatchClick(item as FileGridItem, 1)
			}
			else -> {
				// The cast throws if the holder does not match the kind, and the bundle marks that
				// no menu is shown.
				val holder1 = holder as ItemViewHolder<*>
				holder1.onItemClick?.invoke(
					item,
					bundleOf(
						"ACTION_SHOW_MENU" to false,
						"bundle_key_position" to holder1.adapterPosition(),
					),
				)
			}
		}
	}
}
