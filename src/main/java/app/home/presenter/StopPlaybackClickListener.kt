package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object StopPlaybackClickListener {
    // The home page's half names a confirmation (requestConfirmation, ClearHistoryAction) that no
    // source declares; the home page keeps no history.
    // staged: fun from(fragment: HomeFragment): View.OnClickListener =
        // staged: View.OnClickListener {
            // staged: val presenter = fragment.mvpPresenter
            // staged: // The Home stop action does not clear anything directly; it only asks the view to
            // staged: // confirm a ClearHistoryAction.
            // staged: presenter.viewState.requestConfirmation(ClearHistoryAction(presenter))
        // staged: }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            // On the player screen, stop acts at once, with no confirmation step.
            fragment.presenter.player.stop()
        }
}
