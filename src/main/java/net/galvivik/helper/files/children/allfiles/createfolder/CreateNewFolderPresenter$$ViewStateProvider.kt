/*
 * Supplies Moxy with a FoldersViewState, imported here as CreateNewFolderViewState, as the view
 * state for CreateNewFolderPresenter's views.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.createfolder.FoldersViewState as CreateNewFolderViewState

class `CreateNewFolderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CreateNewFolderViewState()
}
