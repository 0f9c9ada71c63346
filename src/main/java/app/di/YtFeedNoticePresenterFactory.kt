/*
 * Creates a YtFeedNoticePresenter through its no-argument constructor, ignoring both the Scope and
 * the ParametersHolder.
 */
package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter

class YtFeedNoticePresenterFactory : (b_2, a_2) -> Any {
    override fun invoke(scope: b_2, params: a_2) = YtFeedNoticePresenter()
}
