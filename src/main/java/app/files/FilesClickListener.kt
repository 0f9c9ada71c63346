/*
 * Handles a view click in one of two ways chosen by the action code. Code 0 tells the current
 * files tab's child screen to leave select mode. Any other code sets the speed dialog's speed to
 * 0.5.
 */
package app.files

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.player.SpeedDialogFragment

class FilesClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Action 0 needs a FilesFragment; passing any other fragment makes this cast throw.
            0 -> (fragment as FilesFragment).apply {
                // Request key of the current tab's child screen; other tabs get an empty key.
                val requestKey = when (presenter.tabIndex) {
                    1 -> "request_key_video_disable_select_mode"
                    2 -> "request_key_images_disable_select_mode"
                    3 -> "request_key_audio_disable_select_mode"
                    else -> ""
                }

                presenter.viewState.sendFragmentResult(Bundle(0), requestKey)
            }
            else -> (fragment as SpeedDialogFragment).presenter.changeSpeed(0.5f)
        }
    }
}
