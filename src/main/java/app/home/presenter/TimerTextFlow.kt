package app.home.presenter

import net.galvivik.helper.browser.home.HomePresenter

/**
 * Handles updating timer text in view
 *
 * How: Updates view state with time string
 */
fun TimerTextFlow(timerText: String, presenter: HomePresenter) {
    // One-shot command, so the text is not replayed on reattach.
    presenter.viewState.updateTimer(timerText)
}
