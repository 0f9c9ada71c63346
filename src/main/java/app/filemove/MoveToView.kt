/*
 * Declares the Moxy view commands for the move-to screen. AddToEndSingle commands keep only their
 * latest call, which is replayed to a reattached view. OneExecution commands run once and are not
 * replayed.
 */
package app.filemove

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MoveToView : MvpView {

    @AddToEndSingle
    fun showItems(layoutType: Int, items: List<Any>, isLinear: Boolean)

    @AddToEndSingle
    fun showTitle(title: Int)

    @AddToEndSingle
    fun showPathInfo(path: String, message: String)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun hideLoading()

    @OneExecution
    fun showSnackbar(message: String)

    @OneExecution
    fun close()
}
