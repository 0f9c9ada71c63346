/*
 * Gives Moxy the view state for ChoiceThemePresenter, building a new ThemeViewState on each
 * getViewState call.
 */
package net.galvivik.helper.browser.settings.theme

import ui.theme.ThemeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChoiceThemePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        ThemeViewState()
}
