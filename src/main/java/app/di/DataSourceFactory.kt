/*
 * Builds a new DarkThemeUseCase around whichever Preferences DataStore the scope provides. The
 * alias AuthStore is only a local name for DataStore.
 */
package app.di

import org.koin.core.scope.Scope
import app.usecases.DarkThemeUseCase
import org.koin.core.parameter.ParametersHolder
import androidx.datastore.core.DataStore as AuthStore
import androidx.datastore.preferences.core.Preferences

class DataSourceFactory : Function2<Scope, ParametersHolder, DarkThemeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DarkThemeUseCase {
        return DarkThemeUseCase(
            dataStore = p1.get<AuthStore<Preferences>>()
        )
    }
}
