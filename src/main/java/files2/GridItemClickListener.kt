/*
 * Forwards a tap on a grid cell's root view to GridItemViewHolder.notifyAction as action code 1.
 */
package files2

import android.view.View

class GridItemClickListener(
	private val holder: GridItemViewHolder,
	private val item: GridFileItem
) : View.OnClickListener {

	override fun onClick(v: View) {
		// 1: item click
		GridItemViewHolder.notifyAction(holder, item, 1)
	}
}
