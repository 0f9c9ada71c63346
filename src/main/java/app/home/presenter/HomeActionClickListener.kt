package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment

internal object HomeActionClickListener {
    // The home page's half names a confirmation (requestConfirmation, GoHomeAction) that no source
    // declares and the home page never asks for.
    // staged: fun from(fragment: HomeFragment): View.OnClickListener =
        // staged: View.OnClickListener {
            // staged: val presenter = fragment.mvpPresenter
            // staged: // Going home waits for the user to confirm a GoHomeAction rather than navigating here.
            // staged: presenter.viewState.requestConfirmation(GoHomeAction(presenter))
        // staged: }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            // On the player screen this listener expands the player instead of leaving it.
            fragment.presenter.expand()
        }
}
