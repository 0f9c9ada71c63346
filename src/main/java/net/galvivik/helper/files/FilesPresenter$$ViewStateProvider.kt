/*
 * Gives Moxy a new FilesViewState each time it asks for FilesPresenter's view state.
 */
package net.galvivik.helper.files

import files.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FilesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
