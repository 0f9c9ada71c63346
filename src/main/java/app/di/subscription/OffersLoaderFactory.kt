/*
 * Koin definition for TrialAvailableProvider, built from one dependency inferred from its
 * constructor and resolved from the scope.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import subscription2.IsTrialAvailableUseCase as TrialAvailableProvider

object OffersLoaderFactory : (Scope, ParametersHolder) -> TrialAvailableProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrialAvailableProvider {
        return TrialAvailableProvider(scope.get())
    }
}
