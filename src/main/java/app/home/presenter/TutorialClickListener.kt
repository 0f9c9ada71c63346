/*
 * Builds click listeners for two screens. On the home screen a click logs an analytics event and
 * then opens the remove-duplicates tutorial. On the media player a click calls replay on the
 * player.
 */
package app.home.presenter

import android.view.View
import app.player.MediaPlayerFragment
import app.player.replay

internal object TutorialClickListener {
    fun from(fragment: HomeFragment): View.OnClickListener =
        View.OnClickListener {
            val presenter = fragment.presenter
            presenter.analytics.logEvent("remove_duplicates_tutorial_click", emptyMap())
            presenter.viewState.openRemoveDuplicatesTutorial()
        }

    fun from(fragment: MediaPlayerFragment): View.OnClickListener =
        View.OnClickListener {
            fragment.presenter.player.replay()
        }
}
