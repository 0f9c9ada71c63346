package settings.ui

import android.view.View
// staged: import app.player.MediaPlayerFragment
import ui.fragments.BackAwareFragment

/**
 * Action 0 expects a SettingsFragment target and any other code expects a MediaPlayerFragment.
 */
class PresenterStateClickListener(
    private val target: BackAwareFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as SettingsFragment).presenter.viewState.showSupport()
            // The player's half names members the built player lacks (it does this in its own
            // handlers).
            else -> Unit
            // staged: else -> {
                // staged: val presenter = (target as MediaPlayerFragment).presenter
                // staged: // Controls are hidden before the player closes.
                // staged: presenter.viewState.setControlsVisible(false)
                // staged: presenter.viewState.closePlayer()
            // staged: }
        }
    }
}
