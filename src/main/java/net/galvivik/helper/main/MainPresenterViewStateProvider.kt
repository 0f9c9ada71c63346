/*
 * Gives Moxy a new MainViewState each time a view state is requested for MainPresenter.
 */
package net.galvivik.helper.main

import app.main.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewState()
    }
}
