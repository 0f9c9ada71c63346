/*
 * Gives Moxy a new TutorialViewState for TutorialPresenter on each getViewState call.
 */
package net.galvivik.helper.browser.tutorial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.tutorial.TutorialViewState

class `TutorialPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TutorialViewState()
    }
}
