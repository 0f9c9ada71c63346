/*
 * Koin definition for IsGeoRuUseCase, built from one dependency resolved by type.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import subscription2.IsGeoRuUseCase

object PricesInteractorFactory : (Scope, ParametersHolder) -> IsGeoRuUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsGeoRuUseCase {
        return IsGeoRuUseCase(scope.get())
    }
}
