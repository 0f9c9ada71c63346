/*
 * Each call builds a fresh DownloadViewState, so no command history is shared between presenters.
 */
package net.galvivik.helper.browser.browser

import app.browser.ui.DownloadViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the DownloadViewState that Moxy uses to hold and replay view commands for BrowserPresenter.
 */
open class `BrowserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DownloadViewState()
    }
}
