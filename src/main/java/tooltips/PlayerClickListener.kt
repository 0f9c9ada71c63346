/*
 * Sends any click on the view it is attached to on to the tooltip presenter's player-tooltip
 * handler.
 */
package tooltips

import android.view.View

internal class PlayerClickListener(
    private val fragment: TooltipDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.presenter.onPlayerTooltipClick()
    }

}
