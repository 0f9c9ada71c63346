/*
 * Picks an action by type: 0 forwards owner and view to s_2.a, and any other value sets the
 * SpeedDialogFragment presenter's speed to 2.
 */
package ui.listeners

import android.view.View

import com.my.target.s_2

import app.ui.player.SpeedDialogFragment

internal class FeatureClickListener(
    private val owner: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(this.type) {
            0 -> s_2.a(this.owner as s_2, v)
            else -> (owner as SpeedDialogFragment).presenter.changeSpeed(2f)
        }
    }
}
