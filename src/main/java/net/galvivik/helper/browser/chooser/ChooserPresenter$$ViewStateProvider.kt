/*
 * Gives Moxy the ChooserViewState for ChooserPresenter, building a new instance on each
 * getViewState call, so returned states are never shared.
 */
package net.galvivik.helper.browser.chooser

import app.chooser.ChooserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the name "<Presenter>$$ViewStateProvider"
class `ChooserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ChooserViewState()
}
