/*
 * Forwards a breadcrumb click to the holder's callback with the item and a bundle carrying the
 * holder's position.
 */
package app.breadcrumbs

import android.view.View
import androidx.core.os.bundleOf

internal class ItemClickListener(
    private val holder: BreadCrumbsViewHolder,
    private val item: BreadCrumbsViewObject
) : View.OnClickListener {

    override fun onClick(view: View) = holder.callback?.invoke(item, bundleOf(
        "bundle_key_position" to holder.position
    )) ?: Unit
}
