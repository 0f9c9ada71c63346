/*
 * Registers ItemViewHolderFactory for grid items and LinearViewHolderFactory for list items in
 * typeRegistry, then sets DiffCallbackFactory as the diff callback.
 */
package app.download.list

import android.os.Bundle
import multitype.AdapterDelegate

class DownloadAdapter(onItemClick: (Any, Bundle) -> Unit) : AdapterDelegate(onItemClick) {

    init {
        typeRegistry.register(DownloadGridViewObject::class, ItemViewHolderFactory)
        typeRegistry.register(DownloadLinearViewObject::class, LinearViewHolderFactory)
        setDiffCallback(DiffCallbackFactory)
    }
}
