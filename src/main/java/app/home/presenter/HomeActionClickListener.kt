/*
 * Builds a click listener that calls expand on a media player fragment's presenter, read at click
 * time.
 */
package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object HomeActionClickListener {
    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            fragment.presenter.expand()
        }
}
