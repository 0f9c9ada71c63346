/*
 * Commands from the speed presenter to the dialog. Bar and exit actions run once, and the speed
 * mark replays to recreated views.
 */
package app.ui.player

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SpeedDialogView : MvpView {

    @OneExecution
    fun hideSystemBars()

    @OneExecution
    fun exit()

    @AddToEndSingle
    fun showCurrentSpeedRateImgVisible(speed: Float)

}
