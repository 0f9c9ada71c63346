/*
 * Click handler asking the speed dialog's presenter to switch to 0.25x.
 */
package app.ui.player

import android.view.View

class SpeedQuarterListener(private val speedDialog: SpeedDialogFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        speedDialog.presenter.changeSpeed(0.25f)
    }
}
