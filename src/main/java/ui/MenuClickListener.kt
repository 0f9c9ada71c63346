/*
 * Forwards a menu click. Kind 0 casts the holder to FileGridViewHolder and dispatches action 3;
 * any other kind calls the ItemViewHolder's onItemClick with the adapter position.
 */
package ui

import android.view.View
import app.grid.ItemViewHolder
import androidx.core.os.bundleOf
import multitype.BaseViewHolder

internal class MenuClickListener(
	private val holder: BaseViewHolder<*>,
	private val item: Any,
	private val kind: Int,
) : View.OnClickListener {

	override fun onClick(v: View) {
		when(kind){
			0 -> {
				val holder1 = holder as FileGridViewHolder
				// 3 is the menu click action.
				holder1.dispatchClick(item as FileGridItem, 3)
			}
			else -> {
				// Unlike ItemClickListener, this bundle sets ACTION_SHOW_MENU to true, and a
				// holder that does not match the kind fails the cast.
				val holder1 = holder as ItemViewHolder<*>
				holder1.onItemClick?.invoke(
					item,
					bundleOf(
						"ACTION_SHOW_MENU" to true,
						"bundle_key_position" to holder1.adapterPosition(),
					),
				)
			}
		}
	}
}
