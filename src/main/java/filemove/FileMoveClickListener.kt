/*
 * Handles a grid cell tap by passing the item and the holder's position, stored under
 * "bundle_key_position", to the holder's callback; if the callback is null, the tap does nothing.
 */
package filemove

import android.view.View
import androidx.core.os.bundleOf

class FileMoveClickListener(
    private val holder: GridViewHolder,
    private val item: FileMoveToGridViewObject
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.callback?.invoke(
            item,
            bundleOf("bundle_key_position" to holder.position)
        )
    }
}
