package app.playlist

import adapter.AdapterDelegate
import app.player.playlist.PlayListItemClickListener

class PlaylistAdapter(listener: PlayListItemClickListener) : AdapterDelegate(listener) {

    init {
        // Any PlayListViewObject item is bound through PlaylistItemViewHolder; other item types
        // need their own registration.
        delegates.registerDelegate(PlayListViewObject::class, ::PlaylistItemViewHolder)
    }
}
