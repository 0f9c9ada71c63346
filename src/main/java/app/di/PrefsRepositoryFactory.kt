/*
 * Builds a new SetDarkThemeUseCase over the Preferences DataStore resolved from the scope, just as
 * the DarkThemeUseCase factory does.
 */
package app.di

import org.koin.core.scope.Scope
import app.usecases.SetDarkThemeUseCase
import org.koin.core.parameter.ParametersHolder
import androidx.datastore.core.DataStore as AuthStore
import androidx.datastore.preferences.core.Preferences

class PrefsRepositoryFactory : Function2<Scope, ParametersHolder, SetDarkThemeUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SetDarkThemeUseCase {
        return SetDarkThemeUseCase(
            dataStore = p1.get<AuthStore<Preferences>>()
        )
    }
}
