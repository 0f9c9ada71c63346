/*
 * Each presenter gets a new FileBrowserViewState, which records view commands and replays them to
 * a view that attaches later.
 */
package net.galvivik.helper.files.children.allfiles

import app.files.allfiles.FileBrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state used by this presenter; it shares the file browser view state with the
 * documents screen.
 */
class `AllFilesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FileBrowserViewState()
}
