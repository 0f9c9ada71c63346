/*
 * Click handler that switches on an action code: 0 opens the download path dialog from settings
 * and logs the event, 1 pauses a media player screen and refreshes its state, and other values
 * switch the host activity to the browser tab from a files screen.
 */
package settings.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.files.allfiles.BaseFilesFragment
import app.player.MediaPlayerFragment
import com.example.savefromNew.R
import net.galvivik.helper.main.MainActivity
import ui.fragments.BackAwareFragment

class SettingsOptionClickListener(
    private val target: BackAwareFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = (target as SettingsFragment).presenter
                presenter.viewState.showDialog()
                presenter.analytics.logEvent("settings_download_path", emptyMap())
            }
            1 -> {
                val presenter = (target as MediaPlayerFragment).presenter
                presenter.player.pause()
                // The paused state is shown only while the player is collapsed.
                if (presenter.collapsed) {
                    presenter.viewState.showPaused()
                }
                val statePresenter = target.presenter
                statePresenter.viewState.setMuted(statePresenter.player.isPlaying())
            }
            else -> {
                val fragment: Fragment = target as BaseFilesFragment
                // as? yields null for any other host, so openTab is skipped.
                val activity = fragment.activity as? MainActivity
                activity?.openTab(R.id.navigation_browser)
            }
        }
    }
}
