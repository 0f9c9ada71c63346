/*
 * Sets out what a Moxy presenter can call on the media files fragment, and each method's strategy
 * decides what is replayed when a view attaches again. Most setters keep only their latest call,
 * dialogs and messages run once, and listenFragmentResults keeps every call.
 */
package app.grid

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.convert.di.ConvertProgressFlow
import app.layoutsort.LayoutType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import download.DownloadStatus
import ui.model.ToolbarData

interface MediaFilesView : MvpView {

    @AddToEndSingle
    fun setLayoutType(layoutType: LayoutType)

    @AddToEndSingle
    fun setTitleText(resId: Int)

    @AddToEndSingle
    fun sendToolbarData(toolbarData: ToolbarData)

    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    @AddToEndSingle
    fun updateHeaders(downloadHeader: List<Any>, filesHeader: List<Any>)

    /**
     * AddToEndSingle, so only the latest item lists are replayed when the view reattaches.
     */
    @AddToEndSingle
    fun showItems(fileItems: List<Any>, downloadItems: List<Any>)

    /**
     * Only the last updateItem call is kept, so a reattached view gets just the most recent
     * single-item change.
     */
    @AddToEndSingle
    fun updateItem(position: Int, item: Any)

    @AddToEndSingle
    fun setEmptyViewVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setButtonsEnabled(buttonsEnabled: Boolean, magicEnabled: Boolean)

    @AddToEndSingle
    fun showProgress(progressData: ConvertProgressFlow.ConvertData)

    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)

    /**
     * Runs once and is then dropped from the state, so the dialog does not open again when the
     * view is recreated.
     */
    @OneExecution
    fun showConvertDialog(downloadId: Long, status: DownloadStatus)

    @OneExecution
    fun showFileInfoDialog(name: String, path: String, extension: String, totalTime: Int, position: Int)

    @OneExecution
    fun showErrorMessage(resId: Int)

    @OneExecution
    fun showDeleteDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showPathsDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun withFragmentManager(callback: (FragmentManager) -> Unit)

    /**
     * AddToEnd keeps every call, so after reattaching, the new view registers each set of request
     * keys again.
     */
    @AddToEnd
    fun listenFragmentResults(requestKeys: Set<String>, callback: (String, Bundle) -> Unit)
}
