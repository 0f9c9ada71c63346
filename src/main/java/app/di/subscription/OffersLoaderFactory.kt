package app.di.subscription

import app.log.Scope
import parameter.ParametersHolder
import subscription2.TrialAvailableProvider

/**
 * Builds TrialAvailableProvider with its single dependency resolved by type.
 */
object OffersLoaderFactory : (Scope, ParametersHolder) -> TrialAvailableProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrialAvailableProvider {
        return TrialAvailableProvider(scope.get())
    }
}
