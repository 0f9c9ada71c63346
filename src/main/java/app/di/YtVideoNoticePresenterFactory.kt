/*
 * Creates a YtVideoNoticePresenter through its no-argument constructor, reading neither the Scope
 * nor the ParametersHolder.
 */
package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import net.galvivik.helper.browser.browser.notice.video.YtVideoNoticePresenter

class YtVideoNoticePresenterFactory : (b_2, a_2) -> Any {
    override fun invoke(scope: b_2, params: a_2) = YtVideoNoticePresenter()
}
