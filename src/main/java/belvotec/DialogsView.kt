/*
 * Commands the player menu presenter sends to its view; in Moxy the checkbox state is replayed to
 * a re-attached view, while the others run once.
 */
package belvotec

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DialogsView: MvpView {

    @AddToEndSingle
    fun updateObsaTiaCheckbox(isChecked: Boolean)

    @OneExecution
    fun showSharingDialog(filePath: String)

    @OneExecution
    fun showChoiceSpeedDialog()

    @OneExecution
    fun exit()

    @OneExecution
    fun hideSystemBars()
}
