package videocollection

import android.os.Bundle
import qh.AdapterDelegate

/**
 * Binds YtVideoViewObject items to YtVideoViewHolder and diffs lists with YtVideoDiffCallback.
 */
class YtVideoAdapter(onItemClick: (Any, Bundle?) -> Unit) : AdapterDelegate(onItemClick) {
    init {
        viewHolderFactories.register(YtVideoViewObject::class, ::YtVideoViewHolder)
        setDiffCallbackFactory(::YtVideoDiffCallback)
    }
}
