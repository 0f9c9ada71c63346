/*
 * Koin definition for IsGeoTierOneUseCase, built from one dependency resolved by type.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import subscription2.IsGeoTierOneUseCase

object OffersInteractorFactory : (Scope, ParametersHolder) -> IsGeoTierOneUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsGeoTierOneUseCase {
        return IsGeoTierOneUseCase(scope.get())
    }
}
