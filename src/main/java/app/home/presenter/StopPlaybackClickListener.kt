/*
 * Builds a click listener that stops the player owned by the media player fragment's presenter.
 */
package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object StopPlaybackClickListener {
    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            fragment.presenter.player.stop()
        }
}
