/*
 * Sends a click by mode: mode 0 moves the media player to its next item, and any other mode asks
 * the files presenter to remove duplicates.
 */
package app.player

import android.view.View
import files.FilesFragment
import ui.fragments.BackAwareFragment

class SwitchClickListener(private val fragment: BackAwareFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (fragment as MediaPlayerFragment).apply {
                    presenter.player.seekToNextMediaItem()
                }
            }

            else -> {
                (fragment as FilesFragment).apply {
                    presenter.removeDuplicatesInFilesCLick()
                }
            }
        }
    }
}
