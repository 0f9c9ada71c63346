/*
 * Gives Moxy a new NewFilesViewState for NewFilesPresenter on each getViewState call.
 */
package net.galvivik.helper.feature.files

import app.files.NewFilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NewFilesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return NewFilesViewState()
    }
}
