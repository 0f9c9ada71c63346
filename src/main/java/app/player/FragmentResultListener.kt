/*
 * Handles fragment results by request key: an orientation update refreshes the controls and
 * navigation, a draggable-behavior update marks the favorite state; other keys are ignored.
 */
package app.player

import android.os.Bundle

class FragmentResultListener(private val fragment: MediaPlayerFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        fragment.presenter.apply {

            when {

                requestKey == "request_key_update_orientation" -> {
                    viewState.setControlsVisible(isPortrait(), isVideo())
                    // The second flag is true only when the screen is portrait and the player is
                    // collapsed.
                    viewState.setNavigationEnabled(isPortrait(), isPortrait() && collapsed)
                }

                requestKey == "request_key_update_behavior_draggable" -> {
                    viewState.setFavoriteState(true)
                }
            }
        }
    }
}
