package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object StopPlaybackClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.mvpPresenter
            // The Home stop action does not clear anything directly; it only asks the view to
            // confirm a ClearHistoryAction.
            presenter.viewState.requestConfirmation(ClearHistoryAction(presenter))
        }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            // On the player screen, stop acts at once, with no confirmation step.
            fragment.mvpPresenter.player.stop()
        }
}
