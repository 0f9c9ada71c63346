/*
 * Gives Moxy the view state for ImagesPresenter, creating a new ListViewState on each call instead
 * of the file browser state the other tabs use.
 */
package net.galvivik.helper.files.children.images

import app.grid.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ImagesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ListViewState()
}
