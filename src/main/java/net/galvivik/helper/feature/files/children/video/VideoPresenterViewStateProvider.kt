/*
 * Moxy gets the view state for VideoPresenter from here, and each call builds a new
 * FilesViewState.
 */
package net.galvivik.helper.feature.files.children.video

import app.files.view.FilesViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
