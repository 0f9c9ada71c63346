package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.browser.settings.support.SupportPresenter

/**
 * Clipboard manager comes from the single registered in SystemServicesModule; the support info flow
 * (SettingStringFlow) must also be bound.
 */
class SupportPresenterFactory: (Scope, ParametersHolder) -> SupportPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): SupportPresenter {
        return SupportPresenter(
            context = p1.get(),
            clipboardManager = p1.get(),
            supportInfoSource = p1.get(),
            stateRepository = p1.get()
        )
    }
}
