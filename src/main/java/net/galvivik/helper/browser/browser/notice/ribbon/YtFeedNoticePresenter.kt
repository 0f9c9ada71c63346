/*
 * Gives YtFeedNoticeView a Moxy presenter that adds no behaviour.
 */
package net.galvivik.helper.browser.browser.notice.ribbon

import moxy.InjectViewState
import moxy.MvpPresenter

import app.exitflow.YtFeedNoticeView

@InjectViewState
class YtFeedNoticePresenter : MvpPresenter<YtFeedNoticeView>()
