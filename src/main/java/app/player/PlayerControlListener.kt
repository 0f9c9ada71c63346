/*
 * Click handler that moves the presenter's player to the previous media item.
 */
package app.player

import android.view.View

class PlayerControlListener(private val fragment: MediaPlayerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter.player.seekToPreviousMediaItem()
    }
}
