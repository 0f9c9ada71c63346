package settings.ui

import android.view.View
// staged: import app.player.MediaPlayerFragment
import ui.fragments.BackAwareFragment

/**
 * Action 0 expects a SettingsFragment target and any other code expects a MediaPlayerFragment.
 */
class MediaPlaybackClickListener(
    private val target: BackAwareFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = (target as SettingsFragment).presenter
                // Runs against the child fragment manager so the subscription screen is owned by
                // this fragment.
                presenter.viewState.runWithChildFragmentManager(RemoveAdsSubscriptionFunction(presenter))
            }
            // The player's half names members the built player lacks (it does this in its own
            // handlers).
            else -> Unit
            // staged: else -> {
                // staged: val presenter = (target as MediaPlayerFragment).presenter
                // staged: presenter.player.play()
                // staged: if (presenter.notifyPlaybackChanges) {
                    // staged: presenter.viewState.onPlaybackStarted()
                // staged: }
                // staged: // The play state is read back from the player after play() rather than assumed
                // staged: // true.
                // staged: val statePresenter = target.presenter
                // staged: statePresenter.viewState.setPlaying(statePresenter.player.isPlaying())
            // staged: }
        }
    }
}
