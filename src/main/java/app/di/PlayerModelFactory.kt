/*
 * Builds SettingStringFlow from one scope binding, store. p2 is ignored, so no per-injection
 * values reach it.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import settings.ui.SettingStringFlow

class PlayerModelFactory: (Scope, ParametersHolder) -> SettingStringFlow {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingStringFlow {
        return SettingStringFlow(
            store = p1.get()
        )
    }
}
