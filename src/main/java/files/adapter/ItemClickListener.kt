/*
 * Each click hands the holder and item given at construction to LinearViewHolder.doOnIfHasListener
 * with action 3. The clicked view is never examined.
 */
package files.adapter

import android.view.View
import ui.files.list.ImageLinearViewObject
import ui.files.list.LinearViewHolder

/**
 * The menu icon of an image list row (kind 1, the only caller's): reports the menu action (3) for
 * the row's item, as the grid cell's menu icon does. Written from its caller.
 */
internal class ItemClickListener(
    private val holder: LinearViewHolder,
    private val item: ImageLinearViewObject,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        LinearViewHolder.doOnIfHasListener(holder, item, 3)
    }
}
