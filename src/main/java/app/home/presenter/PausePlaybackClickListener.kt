package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object PausePlaybackClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            // On the Home screen this "pause" listener only empties the search text.
            fragment.mvpPresenter.viewState.setSearchText("")
        }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.mvpPresenter
            presenter.player.pause()
            // The player is always paused, but the view is told only once the media is prepared,
            // so the UI never shows a paused state for unloaded media.
            if (presenter.isPrepared) {
                presenter.viewState.onPlaybackPaused()
            }
        }
}
