/*
 * Reports a tap on an unchecked variant row through the holder's callback, with a payload_position
 * bundle.
 */
package app.variant

import android.view.View
import androidx.core.os.bundleOf

class VariantClickListener(private val item: VariantViewObject, private val viewHolder: QualityViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (item.isChecked) return

        // Integer division halves the adapter position, so position 5 gives payload_position 2.
        viewHolder.callback?.invoke(item, bundleOf("payload_position" to viewHolder.position / 2))
    }
}
