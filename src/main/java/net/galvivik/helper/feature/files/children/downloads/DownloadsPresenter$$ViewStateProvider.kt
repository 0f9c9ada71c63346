/*
 * Supplies Moxy with a downloads FilesViewState for DownloadsPresenter.
 */
package net.galvivik.helper.feature.files.children.downloads

import downloads.ui.FilesViewState as DownloadsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the name "<Presenter>$$ViewStateProvider"
class `DownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call returns a new view state instance.
        return DownloadsViewState()
    }
}
