/*
 * Moxy gets the view state for DownloadsMenuPresenter from here, and each call returns a new
 * VisibilityViewState.
 */
package net.galvivik.helper.feature.files.children.downloads.menu

import app.files.menu2.VisibilityViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DownloadsMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return VisibilityViewState()
    }
}
