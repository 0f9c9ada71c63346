/*
 * Gives Moxy the view state for ChangeDownloadPathPresenter, building a new
 * ChangeDownloadPathViewState each time getViewState is called.
 */
package net.galvivik.helper.browser.settings.download_path

import app.downloadpath.ChangeDownloadPathViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChangeDownloadPathPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        ChangeDownloadPathViewState()
}
