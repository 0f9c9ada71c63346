/*
 * Click handler asking the speed dialog's presenter to switch to 1.0x.
 */
package app.ui.player

import android.view.View

class SpeedNormalListener(private val speedDialog: SpeedDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        speedDialog.presenter.changeSpeed(1.0f)
    }
}
