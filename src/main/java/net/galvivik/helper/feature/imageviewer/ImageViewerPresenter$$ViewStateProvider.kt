/*
 * Gives Moxy a new ImageViewerViewState as the view state object for ImageViewerPresenter.
 */
package net.galvivik.helper.feature.imageviewer

import imageviewer.ui.ImageViewerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImageViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ImageViewerViewState()
}
