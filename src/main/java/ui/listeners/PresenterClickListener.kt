/*
 * Picks an action by type. Type 0 forwards owner and view to r3_2.a, and type 1 sends
 * DownloadsLoadedEvent through the view state of the presenter from
 * FilesFragment.providePresenter. Any other value sets the SpeedDialogFragment speed to 1.25.
 */
package ui.listeners

import android.view.View

import com.my.target.r3_2

import navigation.OpenBrowserEvent as DownloadsLoadedEvent
import app.files.view.FilesFragment
import app.ui.player.SpeedDialogFragment

internal class PresenterClickListener(
    private val owner: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> r3_2.a(this.owner as r3_2, v)
            // Type 1 is a media page's empty-list download button: the main screen opens the browser.
            1 -> (owner as FilesFragment)
                .providePresenter()
                .viewState
                .sendEvent(DownloadsLoadedEvent)
            else -> (owner as SpeedDialogFragment).presenter.changeSpeed(1.25f)
        }
    }
}
