/*
 * Maps PlayListViewObject items to PlaylistItemViewHolder rows and passes the listener to
 * AdapterDelegate.
 */
package app.playlist

import android.os.Bundle
import multitype.AdapterDelegate

class PlaylistAdapter(listener: (Any, Bundle) -> Unit) : AdapterDelegate(listener) {

    init {
        typeRegistry.register(PlayListViewObject::class, ::PlaylistItemViewHolder)
    }
}
