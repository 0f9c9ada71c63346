/*
 * Sends a row click on a linear item to its holder's dispatchClick as action 1.
 */
package ui

import android.view.View

internal class LinearItemClickListener(
	private val holder: FileLinearViewHolder,
	private val item: FileLinearItem,
) : View.OnClickListener {

	override fun onClick(v: View) {
		// 1 is the item click action.
		holder.dispatchClick(item, 1)
	}
}
