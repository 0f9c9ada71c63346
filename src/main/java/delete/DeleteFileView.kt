/*
 * Declares the Moxy view commands for the delete dialog.
 */
package delete

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeleteFileView : MvpView {

    @AddToEndSingle
    fun showMessage(message: String)

    /**
     * One-shot commands are not replayed when the view reattaches.
     */
    @OneExecution
    fun showDeletedFolder(requestKey: String, filesPaths: List<String>)

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun showDeleteError()

    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)

}
