/*
 * Commands the presenter sends to the download path dialog. AddToEndSingle keeps each command's
 * latest call for replay on reattach, while closeDialog runs once.
 */
package app.downloadpath

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ChangeDownloadPathView : MvpView {

    @AddToEndSingle
    fun updatePhoneSize(size: String)

    @AddToEndSingle
    fun updateSdCardState(size: String, sdCardPathExist: Boolean)

    @AddToEndSingle
    fun showFolderPicker(paths: List<String>)

    @OneExecution
    fun closeDialog()
}
