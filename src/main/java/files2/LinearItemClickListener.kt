/*
 * Routes a tap on a row to one of two holder handlers. The action value given at construction
 * chooses which one, and the stored holder and item are cast to the types that handler needs.
 */
package files2

import multitype.BaseViewHolder
import android.view.View
import app.downloads2.DownloadGridViewHolder
import app.download.list.DownloadGridViewObject as DownloadViewObject

class LinearItemClickListener(
	private val holder: BaseViewHolder<*>,
	private val item: Any,
	private val action: Int
) : View.OnClickListener {

	override fun onClick(v: View) {
		// 0 is used by LinearItemViewHolder, other values by DownloadGridViewHolder; 1 is the item click
		when (action) {
			// If the holder or item does not match the type this branch expects, the cast throws
			// ClassCastException.
			0 -> {
				LinearItemViewHolder.notifyAction(
					holder = holder as LinearItemViewHolder,
					item = item as LinearFileItem,
					action = 1
				)
			}
			else -> {
				// In this branch the item must be a DownloadGridViewObject, imported here under
				// the name DownloadViewObject.
				DownloadGridViewHolder.onItemClick(
					holder as DownloadGridViewHolder,
					item as DownloadViewObject,
					1
				)
			}
		}
	}
}
