/*
 * Defines the commands the files presenter sends to its view. Under AddToEndSingle, Moxy keeps the
 * latest call of each command and replays it when a view reattaches.
 */
package app.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import app.helper.ScanResult
import app.toolbar.ToolbarData
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface FilesView : MvpView {
    fun showBadge(badgeState: ScanResult)
    fun showToolbar(toolbarData: ToolbarData)
    fun setBannerVisible(visible: Boolean)
    fun setSortIcon(drawable: Drawable?)
    fun setDisplayTypeIcon(drawable: Drawable?)
    fun listenFragmentResults(requestKeys: Set<String>, onResult: (String, Bundle) -> Unit)

    /**
     * OneExecution commands are delivered once and not replayed, so recreation does not re-switch
     * tabs, reopen the dialog or resend results.
     */
    @OneExecution
    fun selectTab(index: Int)

    @OneExecution
    fun showSortDialog()

    @OneExecution
    fun sendFragmentResult(
        bundle: Bundle,
        requestKey: String,
    )

}
