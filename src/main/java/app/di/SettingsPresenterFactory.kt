/*
 * The Koin definition for SettingsPresenter. Each of its three arguments comes from get() on the
 * resolving scope, and no call-time parameters are used.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.browser.settings.SettingsPresenter

class SettingsPresenterFactory: (Scope, ParametersHolder) -> SettingsPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsPresenter {
        return SettingsPresenter(
            analytics = p1.get(),
            stateRepository = p1.get(),
            preferences = p1.get()
        )
    }
}
