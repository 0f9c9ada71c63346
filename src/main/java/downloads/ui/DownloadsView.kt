/*
 * Declares the commands DownloadsPresenter sends to its view, each with a Moxy strategy:
 * AddToEndSingle for screen state replayed on reattach, and OneExecution for dialogs, navigation
 * and events that run once.
 */
package downloads.ui

import download.DownloadStatus
import app.layoutsort.LayoutType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsView : MvpView {
    /**
     * AddToEndSingle keeps only the latest list and replays it on reattach.
     */
    @AddToEndSingle
    fun showItems(fileItems: List<Any>, downloadItems: List<Any>)

    @AddToEndSingle
    fun setEmptyVisible(visible: Boolean)

    @OneExecution
    fun showDownloadDialog(id: Long, status: DownloadStatus)

    /**
     * Replayed so a recreated view restores its layout manager.
     */
    @AddToEndSingle
    fun setLayoutType(layoutType: LayoutType)

    @OneExecution
    fun showRenameDialog(position: Int, name: String, path: String, extension: String)

    @OneExecution
    fun openImage(position: Int)

    @OneExecution
    fun sendEvent(event: Any)
}
