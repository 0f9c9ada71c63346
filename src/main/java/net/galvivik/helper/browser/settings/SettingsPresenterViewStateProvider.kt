/*
 * Gives Moxy the view state for SettingsPresenter, building a new SettingsViewState on every
 * getViewState call.
 */
package net.galvivik.helper.browser.settings

import settings.ui.SettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        SettingsViewState()
}
