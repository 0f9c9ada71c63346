package ui.listeners

import android.view.View

import com.my.target.r3_2

import events.DownloadsLoadedEvent
import app.files.view.FilesFragment
import app.ui.player.SpeedDialogFragment

/**
 * The owner must match the type: 0 needs r3_2, 1 needs FilesFragment, anything else
 * SpeedDialogFragment.
 */
internal class PresenterClickListener(
    private val owner: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> r3_2.a(this.owner as r3_2, v)
            1 -> (owner as FilesFragment)
                .present()
                .viewState
                .sendEvent(DownloadsLoadedEvent)
            else -> (owner as SpeedDialogFragment).present().setSpeed(1.25f)
        }
    }
}
