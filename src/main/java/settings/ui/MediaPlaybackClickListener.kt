/*
 * Click handler whose action code chooses the screen and the behaviour: 0 passes a paywall
 * launcher to the settings view, and any other value starts playback on a media player screen.
 * Each branch casts the target to the type it expects, so a mismatched pair throws
 * ClassCastException.
 */
package settings.ui

import android.view.View
import app.player.MediaPlayerFragment
import ui.fragments.BackAwareFragment

class MediaPlaybackClickListener(
    private val target: BackAwareFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = (target as SettingsFragment).presenter
                presenter.viewState.runWithChildFragmentManager(RemoveAdsSubscriptionFunction(presenter))
            }
            else -> {
                val presenter = (target as MediaPlayerFragment).presenter
                presenter.player.play()
                if (presenter.collapsed) {
                    presenter.viewState.showPlaying()
                }
                val statePresenter = target.presenter
                statePresenter.viewState.setMuted(statePresenter.player.isPlaying())
            }
        }
    }
}
