/*
 * Lets Moxy build a MoveToViewState as the view state for FileMoveToPresenter's views.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.filemove.MoveToViewState

class `FileMoveToPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MoveToViewState()
}
