package app.di.subscription

import org.koin.core.scope.Scope
import auth.AuthStore
import feature.HasFeatureUseCase
import entrance.EntranceOfferUseCase
import org.koin.core.parameter.ParametersHolder

/**
 * Both dependencies must be registered in the scope.
 */
object ConfigAuthServiceFactory : (Scope, ParametersHolder) -> EntranceOfferUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EntranceOfferUseCase {
        val hasFeatureUseCase: HasFeatureUseCase = scope.get()
        val authStore: AuthStore = scope.get()
        // Constructor takes AuthStore first, then HasFeatureUseCase, not resolution order.
        return EntranceOfferUseCase(authStore, hasFeatureUseCase)
    }
}
