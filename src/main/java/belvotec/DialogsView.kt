package belvotec

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DialogsView: MvpView {

    /**
     * Only the latest call is kept and replayed when the view reattaches.
     */
    @AddToEndSingle
    fun setObsaTiaChecked(isChecked: Boolean)

    @OneExecution
    fun shareFile(filePath: String)

    @OneExecution
    fun showSpeedMenu()

    @OneExecution
    fun close()

    @OneExecution
    fun resetObsaTia()
}
