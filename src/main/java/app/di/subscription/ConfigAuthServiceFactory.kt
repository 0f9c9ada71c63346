/*
 * Koin definition for EntranceOfferUseCase: resolves a HasFeatureUseCase and a Preferences
 * DataStore from the scope, then passes them to the constructor. Koin throws if either type has no
 * registration.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import feature.HasFeatureUseCase
import entrance.IsNeedShowEntranceOfferUseCase as EntranceOfferUseCase
import org.koin.core.parameter.ParametersHolder

object ConfigAuthServiceFactory : (Scope, ParametersHolder) -> EntranceOfferUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EntranceOfferUseCase {
        val hasFeatureUseCase: HasFeatureUseCase = scope.get()
        // Typed locals make each lookup's type explicit before the constructor call swaps their
        // order.
        val authStore: DataStore<Preferences> = scope.get()
        // Constructor takes the DataStore first, then HasFeatureUseCase, not resolution order.
        return EntranceOfferUseCase(authStore, hasFeatureUseCase)
    }
}
