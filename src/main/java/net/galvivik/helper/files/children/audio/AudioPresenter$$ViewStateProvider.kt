/*
 * Lets Moxy create a ListViewState as the view state for AudioPresenter's views.
 */
package net.galvivik.helper.files.children.audio

import app.grid.ListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ListViewState()
}
