/*
 * Gives YtVideoNoticeView a Moxy presenter that adds no behaviour.
 */
package net.galvivik.helper.browser.browser.notice.video

import moxy.InjectViewState
import moxy.MvpPresenter

import ytnotice.YtVideoNoticeView

@InjectViewState
class YtVideoNoticePresenter : MvpPresenter<YtVideoNoticeView>()
