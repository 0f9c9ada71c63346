/*
 * Supplies the login presenter's view state, a new BrowserExitViewState on each call.
 */
package net.galvivik.helper.browser.login

import app.browser.BrowserExitViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
	
	override fun getViewState(): MvpViewState<out MvpView> {
		return BrowserExitViewState()
	}
	
}
