package app.home.presenter

import net.galvivik.helper.browser.home.HomePresenter

/**
 * Handles timer completion
 *
 * How: Updates view state
 */
fun TimerCompletionFlow(presenter: HomePresenter) {
    // Replayed to reattached views, leaving the timer shown inactive.
    presenter.viewState.initTimerBanner(false)
}
