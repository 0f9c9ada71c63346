/*
 * Click handler asking the speed dialog's presenter to switch to 0.75x.
 */
package app.ui.player

import android.view.View

class SpeedThreeQuarterListener(private val speedDialog: SpeedDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        speedDialog.presenter.changeSpeed(0.75f)
    }
}
