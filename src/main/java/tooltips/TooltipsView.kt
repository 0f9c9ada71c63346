/*
 * Defines the Moxy view contract that the tooltip presenter uses to drive the dialog.
 */
package tooltips

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface TooltipsView : MvpView {

    /**
     * Runs once and is not replayed when the view reattaches.
     */
    @OneExecution
    fun close()

    /**
     * Only the latest call is kept and replayed on reattach.
     */
    @AddToEndSingle
    fun showPlayerTooltip()

}
