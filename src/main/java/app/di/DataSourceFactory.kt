package app.di

import org.koin.core.scope.Scope
import app.usecases.DarkThemeUseCase
import org.koin.core.parameter.ParametersHolder
import store.AuthStore

/**
 * Builds a DarkThemeUseCase from the scope's AuthStore; parameters are ignored.
 */
class DataSourceFactory : Function2<Scope, ParametersHolder, DarkThemeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DarkThemeUseCase {
        return DarkThemeUseCase(
            authStore = p1.get<AuthStore>()
        )
    }
}
