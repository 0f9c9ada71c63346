package app.di

import api.ApiService
import auth.AuthStore
import config.ConfigMapper
import ip.a_2
import app.log.b_2
import app.usecases.GetUpdateUrlAndSaveConfigsUseCase

/**
 * Despite this name, the factory produces a GetUpdateUrlAndSaveConfigsUseCase, not a presenter.
 */
class ComponentPresenterFactory : (b_2, a_2) -> Any {
    /**
     * The order of the three lookups must match the use case's constructor. params is unused.
     */
    override fun invoke(scope: b_2, params: a_2) = GetUpdateUrlAndSaveConfigsUseCase(
            scope.a(null, ApiService::class, null),
            scope.a(null, AuthStore::class, null),
            scope.a(null, ConfigMapper::class, null)
    )
}
