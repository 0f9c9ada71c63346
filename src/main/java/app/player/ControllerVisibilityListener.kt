/*
 * Reacts to the player controls being shown or hidden: it passes the visibility, the media kind
 * and a portrait flag to the presenter's view state, then toggles the fullscreen seek zone.
 */
package app.player

import android.content.res.Configuration
import android.view.View
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.PlayerControlView

class ControllerVisibilityListener(private val fragment: MediaPlayerFragment) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        fragment.presenter.apply {
            viewState.setRepeatMode(
                visibility,
                isVideo(),
                context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            )

            // Only touches the view binding while the fragment is added.
            if (fragment.isAdded) {
                // True for both GONE and INVISIBLE, so the seek zone shows whenever the controls
                // are not visible.
                val visibilityProgress = (visibility != View.VISIBLE)

                fragment.binding.llFullscreenPlayerSeekZone.isVisible = visibilityProgress
            }
        }
    }
}
