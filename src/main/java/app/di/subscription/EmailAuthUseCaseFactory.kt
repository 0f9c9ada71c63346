/*
 * Koin definition for GetSubscriptionStatusByEmailUseCase, built from a single dependency inferred
 * and resolved by type.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import subscription2.GetSubscriptionStatusByEmailUseCase

object EmailAuthUseCaseFactory: (Scope, ParametersHolder) -> GetSubscriptionStatusByEmailUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSubscriptionStatusByEmailUseCase {
        return GetSubscriptionStatusByEmailUseCase(scope.get())
    }
}
