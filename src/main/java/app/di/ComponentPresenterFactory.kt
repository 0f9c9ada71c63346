/*
 * Builds GetUpdateUrlAndSaveConfigsUseCase from the scope's ApiService, preferences DataStore and
 * ConfigMapper, ignoring the parameters.
 */
package app.di

import api.ApiService
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import config.ConfigMapper
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import app.usecases.GetUpdateUrlAndSaveConfigsUseCase

class ComponentPresenterFactory : (b_2, a_2) -> GetUpdateUrlAndSaveConfigsUseCase {
    /**
     * The DataStore lookup is keyed by the erased class, so the Preferences type argument does not
     * narrow which definition is picked.
     */
    override fun invoke(scope: b_2, params: a_2) = GetUpdateUrlAndSaveConfigsUseCase(
            scope.get(ApiService::class),
            scope.get<DataStore<Preferences>>(),
            scope.get(ConfigMapper::class)
    )
}
