/*
 * Declares the rename dialog's Moxy view commands: showName and showNameError keep only their
 * latest call for replay to a reattached view, while sendRenameResult and close are delivered
 * once.
 */
package app.rename

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RenameFileView : MvpView {

    @AddToEndSingle
    fun showName(name: String)

    @AddToEndSingle
    fun showNameError(@StringRes messageRes: Int)

    /**
     * OneExecution, so a recreated view does not deliver the rename twice.
     */
    @OneExecution
    fun sendRenameResult(name: String, position: Int, requestKey: String)

    @OneExecution
    fun close()
}
