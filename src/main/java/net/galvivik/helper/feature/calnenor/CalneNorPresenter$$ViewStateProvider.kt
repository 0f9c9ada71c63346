/*
 * Lets Moxy obtain the view state for CalneNorPresenter; getViewState creates a new
 * CalneNorViewState on each call, and the open class allows a subclass to change that.
 */
package net.galvivik.helper.feature.calnenor

import app.ui.videos.CalneNorViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CalneNorPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Supplies the view state that replays the collections to a re-attached view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CalneNorViewState()
    }
}
