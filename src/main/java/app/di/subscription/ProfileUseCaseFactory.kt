package app.di.subscription

import app.log.Scope
import app.subscription2.UpdateSubscriptionStatusUseCase
import parameter.ParametersHolder

/**
 * Builds UpdateSubscriptionStatusUseCase with its single dependency resolved by type.
 */
object ProfileUseCaseFactory : (Scope, ParametersHolder) -> UpdateSubscriptionStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateSubscriptionStatusUseCase {
        return UpdateSubscriptionStatusUseCase(scope.get())
    }
}
