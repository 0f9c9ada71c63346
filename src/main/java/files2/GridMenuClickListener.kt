/*
 * Forwards a tap on a grid cell's menu icon to GridItemViewHolder.notifyAction as action code 3.
 */
package files2

import android.view.View

class GridMenuClickListener(
	private val holder: GridItemViewHolder,
	private val item: GridFileItem
) : View.OnClickListener {

	override fun onClick(v: View) {
		// 3: menu icon click
		GridItemViewHolder.notifyAction(holder, item, 3)
	}
}
