package app.di.subscription

import app.log.Scope
import parameter.ParametersHolder
import subscription2.IsGeoRuUseCase

/**
 * Builds IsGeoRuUseCase with its single dependency resolved by type.
 */
object PricesInteractorFactory : (Scope, ParametersHolder) -> IsGeoRuUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsGeoRuUseCase {
        return IsGeoRuUseCase(scope.get())
    }
}
