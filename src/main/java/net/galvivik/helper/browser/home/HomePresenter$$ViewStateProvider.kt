/*
 * Gives Moxy the view state for HomePresenter: getViewState returns a new MainViewState on each
 * call. The class is open, so a subclass may override getViewState.
 */
package net.galvivik.helper.browser.home

import app.home.presenter.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the MainViewState that Moxy uses to hold and replay view commands for HomePresenter.
 */
open class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewState()
    }
}
