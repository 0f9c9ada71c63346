/*
 * Moxy gets the view state for ImagesPresenter from here, and each call builds a new
 * FilesViewState.
 */
package net.galvivik.helper.feature.files.children.images

import app.files.view.FilesViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
