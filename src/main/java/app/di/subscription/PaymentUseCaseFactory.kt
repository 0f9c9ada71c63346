package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription2.SubscribeSubscriptionStatusFlow
import org.koin.core.parameter.ParametersHolder

/**
 * Builds SubscribeSubscriptionStatusFlow with its single dependency resolved by type.
 */
object PaymentUseCaseFactory : (Scope, ParametersHolder) -> SubscribeSubscriptionStatusFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscribeSubscriptionStatusFlow {
        return SubscribeSubscriptionStatusFlow(scope.get())
    }
}
