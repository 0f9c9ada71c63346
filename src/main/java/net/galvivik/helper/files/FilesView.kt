/*
 * Declares the commands a presenter sends to a files screen through Moxy: messages, loading and
 * progress, the toolbar, the empty state, breadcrumbs, folder navigation and fragment results.
 * Commands marked AddToEndSingle are kept in the view state, and only the latest call of each is
 * replayed when a view attaches again. OneExecution commands run once and are not replayed, so
 * they suit one-off messages and fragment actions.
 */
package net.galvivik.helper.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.helper.ScanResult as FileOption
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ui.model.ToolbarData

interface FilesView : MvpView {

    @OneExecution
    fun showMessage(requestKey: String)

    @OneExecution
    fun showMessageRes(message: Int)

    @OneExecution
    fun showLoading()

    @AddToEndSingle
    fun showEmptyMessage()

    @AddToEndSingle
    fun openFolder(path: String, addToBackStack: Boolean)

    @AddToEndSingle
    fun hideProgress()

    @OneExecution
    fun showProgress()

    @AddToEndSingle
    fun showToolbar(toolbarData: ToolbarData, menuId: Int)

    @AddToEndSingle
    fun clearList()

    @AddToEndSingle
    fun setEmptyVisible(visible: Boolean)

    @AddToEndSingle
    fun showBreadcrumb(
        videoBadge: FileOption,
        audioBadge: FileOption,
        imageBadge: FileOption
    )

    /**
     * Because this is AddToEndSingle, a recreated view receives the call again and registers the
     * listener for every key in the set once more.
     */
    @AddToEndSingle
    fun listenFragmentResults(requestKey: Set<String>, onResultListener: (String, Bundle) -> Unit)

    @OneExecution
    fun setFragmentResult(bundle: Bundle, requestKey: String)

    @AddToEndSingle
    fun setNavigationIcon(drawable: Drawable?)

    @AddToEndSingle
    fun setRefreshing(refreshing: Boolean)

    @OneExecution
    fun setTitleRes(resId: Int)

    @OneExecution
    fun withFragmentManager(action: (FragmentManager) -> Unit)

    @AddToEndSingle
    fun setToolbarIcon(drawable: Drawable?)

}

// Sends an empty result under the given request key
fun FilesView.disableSelectMode(requestKey: String) {
    setFragmentResult(bundleOf(), requestKey)
}
