/*
 * Supplies Moxy with a new FileViewState as the view state for FilesMenuPresenter.
 */
package net.galvivik.helper.feature.files.menu

import app.menu.FileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilesMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FileViewState()
}
