/*
 * Adapter delegate that draws each SharingFileViewObject item with a SharingViewHolder and ignores
 * nothing else it registers.
 */
package sharing

import multitype.AdapterDelegate
import android.os.Bundle

class SharingAdapter(listener: (Any, Bundle) -> Unit) : AdapterDelegate(listener) {
    init {
        typeRegistry.register(
            SharingFileViewObject::class,
            ::SharingViewHolder,
        )
    }
}
