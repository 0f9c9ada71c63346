/*
 * Builds DownloadsTypeKeys with authStore resolved from the scope. The call-time ParametersHolder
 * is left unused.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import typekeys.DownloadsTypeKeys

class DownloadsModelFactory: (Scope, ParametersHolder) -> DownloadsTypeKeys {
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadsTypeKeys {
        return DownloadsTypeKeys(
            authStore = p1.get()
        )
    }
}
