/*
 * Gives the view state for DownloadsMenuPresenter by creating a new StatusViewState, imported
 * under the DownloadsMenuViewState alias, on every call.
 */
package net.galvivik.helper.files.downloads.menu

import downloads.menu.StatusViewState as DownloadsMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DownloadsMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DownloadsMenuViewState()
    }
}
