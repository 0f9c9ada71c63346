/*
 * Hands Moxy the view state for YtVideoNoticePresenter: getViewState builds a new
 * YtVideoNoticeViewState on every call, so no two calls share one instance.
 */
package net.galvivik.helper.browser.browser.notice.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ytnotice.YtVideoNoticeViewState

/**
 * Supplies the view state that replays YtVideoNoticePresenter commands to reattached views.
 */
class `YtVideoNoticePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = YtVideoNoticeViewState()
}
