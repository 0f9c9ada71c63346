/*
 * Moxy view contract for the files screen, where each annotation decides how a presenter command
 * is kept in the view state. OneExecution commands, such as dialogs, the image viewer and events,
 * run once and are not replayed on reattach. AddToEnd keeps every call.
 */
package app.files.view

import android.os.Bundle
import app.convert.di.ConvertProgressFlow
import app.layoutsort.LayoutType
import app.toolbar.ToolbarData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesView : MvpView {

    /**
     * AddToEndSingle keeps only the latest list and replays it when the view reattaches.
     */
    @AddToEndSingle
    fun showFiles(fileItems: List<Any>)

    /**
     * Only the latest updateItem is kept, so after reattach the row changes that are replayed are
     * those in the replayed showFiles list plus this last one.
     */
    @AddToEndSingle
    fun updateItem(i: Int, item: Any)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    @AddToEndSingle
    fun setToolbarData(toolbarData: ToolbarData)

    @OneExecution
    fun showPathsDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showPathsSheet(requestKey: String, paths: List<String>)

    @AddToEndSingle
    fun setLayoutType(layoutType: LayoutType)

    @AddToEndSingle
    fun setSelectionState(isSelecting: Boolean, hasSelected: Boolean)

    @OneExecution
    fun openImageViewer(who: Int)

    /**
     * Every registration stays in the state and runs again on reattach, re-registering the
     * listeners on the recreated view.
     */
    @AddToEnd
    fun listenFragmentResults(
        requestKeys: Set<String>,
        listener: (requestKey: String, bundle: Bundle) -> Unit
    )

    @OneExecution
    fun showFileDetails(
        name: String,
        path: String,
        extension: String,
        position: Int,
        actionType: Int
    )

    @AddToEndSingle
    fun setTitleRes(resId: Int)

    @AddToEndSingle
    fun setEmptyVisible(visible: Boolean)

    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)

    @OneExecution
    fun sendEvent(event: Any)

    @AddToEndSingle
    fun showMessage(data: ConvertProgressFlow.ConvertData)

}
