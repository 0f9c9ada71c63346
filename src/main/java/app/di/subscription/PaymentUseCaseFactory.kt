/*
 * Koin definition for SubscribeSubscriptionStatusFlow. It reads nothing from ParametersHolder, so
 * callers cannot supply arguments at injection time, and both dependencies must already be
 * registered.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription2.SubscribeSubscriptionStatusUseCase as SubscribeSubscriptionStatusFlow
import org.koin.core.parameter.ParametersHolder

/**
 * Builds SubscribeSubscriptionStatusFlow with both dependencies resolved by type.
 */
object PaymentUseCaseFactory : (Scope, ParametersHolder) -> SubscribeSubscriptionStatusFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscribeSubscriptionStatusFlow {
        return SubscribeSubscriptionStatusFlow(scope.get(), scope.get())
    }
}
