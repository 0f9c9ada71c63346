/*
 * Hands Moxy the view state for YtFeedNoticePresenter: getViewState builds a new
 * YtFeedNoticeViewState on every call, so no two calls share one instance.
 */
package net.galvivik.helper.browser.browser.notice.ribbon

import app.exitflow.YtFeedNoticeViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that replays YtFeedNoticePresenter commands to reattached views.
 */
class `YtFeedNoticePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = YtFeedNoticeViewState()
}
