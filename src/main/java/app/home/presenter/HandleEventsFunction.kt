/*
 * Routes events to the home presenter: a ShowMessageEvent opens its URL in the browser, an
 * ErrorEvent rechecks the timer banner state, and anything else is ignored.
 */
package app.home.presenter

import errors.ErrorEvent
import events.ShowMessageEvent
import net.galvivik.helper.browser.home.HomePresenter

internal class HandleEventsFunction(private val presenter: HomePresenter) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (event) {
            is ShowMessageEvent -> presenter.viewState.openBrowser(event.url)
            is ErrorEvent -> presenter.checkTimerBannerState()
        }
    }
}
