/*
 * Koin definition for MigrateSubscriptionStatusFlow; every invoke constructs it from one
 * scope-resolved dependency.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription2.MigrateSubscriptionStatusUseCase as MigrateSubscriptionStatusFlow
import org.koin.core.parameter.ParametersHolder

object SubscriptionUseCaseFactory : (Scope, ParametersHolder) -> MigrateSubscriptionStatusFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MigrateSubscriptionStatusFlow {
        return MigrateSubscriptionStatusFlow(scope.get())
    }
}
