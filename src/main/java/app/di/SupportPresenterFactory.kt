package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.browser.settings.support.SupportPresenter

/**
 * Clipboard manager comes from the single registered in SystemServicesModule; the page count flow
 * must also be bound.
 */
class SupportPresenterFactory: (Scope, ParametersHolder) -> SupportPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): SupportPresenter {
        return SupportPresenter(
            context = p1.get(),
            clipboardManager = p1.get(),
            limitedPageCountFlow = p1.get(),
            contentRepository = p1.get()
        )
    }
}
