/*
 * Click handler that switches on an action code: 0 opens the support screen from settings, and any
 * other value closes the media player and then shows its buffering state. The target must be the
 * matching fragment type.
 */
package settings.ui

import android.view.View
import app.player.MediaPlayerFragment
import ui.fragments.BackAwareFragment

class PresenterStateClickListener(
    private val target: BackAwareFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as SettingsFragment).presenter.viewState.showSupport()
            else -> {
                val presenter = (target as MediaPlayerFragment).presenter
                // The player closes before its screen is taken off the back stack.
                presenter.closePlayer()
                presenter.viewState.showBuffering()
            }
        }
    }
}
