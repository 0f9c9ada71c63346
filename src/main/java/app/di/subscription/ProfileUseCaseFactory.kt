/*
 * Koin definition for UpdateSubscriptionStatusUseCase; every invoke constructs it from one
 * scope-resolved dependency.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription2.UpdateSubscriptionStatusUseCase
import org.koin.core.parameter.ParametersHolder

object ProfileUseCaseFactory : (Scope, ParametersHolder) -> UpdateSubscriptionStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateSubscriptionStatusUseCase {
        return UpdateSubscriptionStatusUseCase(scope.get())
    }
}
