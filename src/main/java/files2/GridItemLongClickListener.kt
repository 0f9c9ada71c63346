/*
 * Forwards a long press on a grid cell to GridItemViewHolder.notifyAction as action code 2.
 */
package files2

import android.view.View

class GridItemLongClickListener(
	private val holder: GridItemViewHolder,
	private val item: GridFileItem
) : View.OnLongClickListener {

	override fun onLongClick(v: View): Boolean {
		// 2: item long click
		GridItemViewHolder.notifyAction(holder, item, 2)
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true
	}
}
