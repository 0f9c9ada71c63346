/*
 * Declares the commands the folder presenter sends to the dialog. The name error is replayed to a
 * reattached view, while the result and the close command each run only once.
 */
package app.ui.createfolder

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CreateNewFolderView : MvpView {

    @AddToEndSingle
    fun showNameError(@StringRes messageRes: Int?)

    @OneExecution
    fun publishResult(newPath: String, requestKey: String)

    @OneExecution
    fun closeDialog()
}
