package app.di.subscription

import subscription.SubscriptionApiImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * All eight arguments are inferred from SubscriptionApiImpl's parameter types, so each must be
 * registered in the scope.
 */
object SubscriptionViewModelFactory : (Scope, ParametersHolder) -> SubscriptionApiImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionApiImpl {
        return SubscriptionApiImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
