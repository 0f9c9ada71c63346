package app.di.subscription

import app.log.Scope
import app.subscription.GeoRepositoryImpl
import parameter.ParametersHolder

/**
 * Both constructor arguments are inferred from GeoRepositoryImpl's parameters.
 */
object PaymentRepositoryFactory : (Scope, ParametersHolder) -> GeoRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GeoRepositoryImpl {
        return GeoRepositoryImpl(scope.get(), scope.get())
    }
}
