/*
 * Declares the commands the menu presenter sends to FilesMenuDialog through Moxy's view state.
 */
package app.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {

    /**
     * OneExecution commands run once and are not replayed when the view reattaches, so a close or
     * a follow-up dialog is not repeated after recreation.
     */
    @OneExecution
    fun close()

    @OneExecution
    fun hideShareButton()

    /**
     * AddToEndSingle commands are kept in the view state. A newer call of the same method replaces
     * the older one, and the kept command is replayed on reattach.
     */
    @AddToEndSingle
    fun sendPositionRequest(position: Int, requestKey: String)

    @AddToEndSingle
    fun hideSelectButton()

    @AddToEndSingle
    fun sendPositionResult(position: Int, requestKey: String)
    @AddToEndSingle
    fun setConvertVisible(visible: Boolean)

    @OneExecution
    fun showFileInfoDialog(
        extension: String,
        nameFile: String,
        dateLastModified: String,
        sizeFile: String,
        duration: String,
        resolution: String,
        typeFile: Int,
    )

    @OneExecution
    fun showFileOptions(position: Int, name: String, path: String, requestKey: String)

    @OneExecution
    fun showPathListDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showPathsDialog(requestKey: String, paths: List<String>)
}
