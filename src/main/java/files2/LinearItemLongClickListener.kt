/*
 * Forwards a long press on a list row to LinearItemViewHolder.notifyAction as action code 2.
 */
package files2

import android.view.View

class LinearItemLongClickListener(
	private val holder: LinearItemViewHolder,
	private val item: LinearFileItem
) : View.OnLongClickListener {

	override fun onLongClick(v: View): Boolean {
		// 2: item long click
		LinearItemViewHolder.notifyAction(holder, item, 2)
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true
	}
}
