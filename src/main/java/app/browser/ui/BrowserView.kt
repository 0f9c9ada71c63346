package app.browser.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution
import net.galvivik.helper.browser.home.DownloadButton
import net.galvivik.helper.lib.content.entities.Content

// --- browser/ui/BrowserView.kt ---

/**
 * MVP View interface for the Browser screen.
 * Defines the contract between BrowserPresenter and BrowserFragment.
 * All methods use @OneExecution strategy (single execution for each call).
 */
interface BrowserView : MvpView {
    /**
     * OneExecution commands run once for the attached view and are not replayed when it
     * reattaches, so a recreated screen can miss the latest progress or button state.
     */
    @OneExecution
    fun toastError()

    @OneExecution
    fun setDownloadButtonState(state: DownloadButton.State)

    @OneExecution
    fun showQualityDialog(list: List<Content>)

    @OneExecution
    fun showYtFeedNoticeDialog()

    @OneExecution
    fun loadPage(page: String)

    @OneExecution
    fun loadDownloadingWebView()

    @OneExecution
    fun showYtVideoNoticeDialog()
}
