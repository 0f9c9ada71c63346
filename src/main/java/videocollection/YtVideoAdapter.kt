/*
 * Sets up the delegate adapter to show YtVideoViewObject items with YtVideoViewHolder and to
 * compare list updates with YtVideoDiffCallback.
 */
package videocollection

import android.os.Bundle
import multitype.AdapterDelegate

class YtVideoAdapter(onItemClick: (Any, Bundle?) -> Unit) : AdapterDelegate(onItemClick) {
    init {
        typeRegistry.register(YtVideoViewObject::class, ::YtVideoViewHolder)
        setDiffCallback(::YtVideoDiffCallback)
    }
}
