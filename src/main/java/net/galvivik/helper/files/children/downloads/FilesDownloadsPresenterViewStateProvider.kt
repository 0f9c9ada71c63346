/*
 * Gives Moxy the view state for FilesDownloadsPresenter, building a new FileBrowserViewState on
 * each getViewState call.
 */
package net.galvivik.helper.files.children.downloads

import app.files.allfiles.FileBrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesDownloadsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FileBrowserViewState()
}
