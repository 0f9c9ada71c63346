/*
 * Gives Moxy the view state for SupportPresenter, building a new ScreenViewState on each
 * getViewState call.
 */
package net.galvivik.helper.browser.settings.support

import ui.feedback.ScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SupportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        ScreenViewState()
}
