/*
 * Sends a menu icon click on a linear item to its holder's dispatchClick as action 3.
 */
package ui

import android.view.View

internal class LinearMenuClickListener(
	private val holder: FileLinearViewHolder,
	private val item: FileLinearItem,
) : View.OnClickListener {

	override fun onClick(v: View) {
		// 3 is the menu click action.
		holder.dispatchClick(item, 3)
	}
}
