/*
 * Creates GeoRepositoryImpl from two scope-resolved dependencies; RepositoriesModule registers it
 * as a factory also bound to SnapshotStore.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription.GeoRepositoryImpl
import org.koin.core.parameter.ParametersHolder

internal object PaymentRepositoryFactory : (Scope, ParametersHolder) -> GeoRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GeoRepositoryImpl {
        return GeoRepositoryImpl(scope.get(), scope.get())
    }
}
