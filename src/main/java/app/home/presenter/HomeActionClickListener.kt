package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object HomeActionClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.mvpPresenter
            // Going home waits for the user to confirm a GoHomeAction rather than navigating here.
            presenter.viewState.requestConfirmation(GoHomeAction(presenter))
        }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            // On the player screen this listener expands the player instead of leaving it.
            fragment.mvpPresenter.expand()
        }
}
