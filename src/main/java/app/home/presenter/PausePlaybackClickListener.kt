package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object PausePlaybackClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            // On the Home screen this "pause" listener only empties the search text.
            fragment.presenter.viewState.clearEditText()
        }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.presenter
            presenter.player.pause()
            // The player is always paused, but the view is told only while the player is collapsed,
            // where the mini player shows the paused state.
            if (presenter.collapsed) {
                presenter.viewState.showPaused()
            }
        }
}
