package app.home.presenter

import android.view.View
// staged: import app.player.MediaPlayerFragment

internal object TutorialClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.presenter
            // The tap is logged before the tutorial opens, so every request is counted.
            presenter.analytics.logEvent("remove_duplicates_tutorial_click", emptyMap())
            presenter.viewState.openRemoveDuplicatesTutorial()
        }

    // The player's half calls a replay that ExoPlayer does not have, and the player has no replay
    // button.
    // staged: fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        // staged: View.OnClickListener {
            // staged: // On the player screen the same listener replays the media rather than showing a
            // staged: // tutorial.
            // staged: fragment.mvpPresenter.player.replay()
        // staged: }
}
