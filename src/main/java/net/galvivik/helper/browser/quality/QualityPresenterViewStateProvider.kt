/*
 * Supplies the quality presenter's view state, a new QualityViewState on each call.
 */
package net.galvivik.helper.browser.quality

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.QualityViewState

class `QualityPresenter$$ViewStateProvider` : ViewStateProvider() {
	
	override fun getViewState(): MvpViewState<out MvpView> {
		return QualityViewState()
	}
	
}
