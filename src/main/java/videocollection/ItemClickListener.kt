/*
 * Sends the clicked video item and an empty Bundle to the holder's callback, and does nothing when
 * that callback is null.
 */
package videocollection

import android.os.Bundle
import android.view.View

class ItemClickListener(
    private val holder: YtVideoViewHolder,
    private val item: YtVideoViewObject,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.callback?.invoke(item, Bundle(0))
    }
}
