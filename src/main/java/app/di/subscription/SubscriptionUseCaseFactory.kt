package app.di.subscription

import app.log.Scope
import app.subscription2.MigrateSubscriptionStatusFlow
import parameter.ParametersHolder

/**
 * Builds MigrateSubscriptionStatusFlow with its single dependency resolved by type.
 */
object SubscriptionUseCaseFactory : (Scope, ParametersHolder) -> MigrateSubscriptionStatusFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MigrateSubscriptionStatusFlow {
        return MigrateSubscriptionStatusFlow(scope.get())
    }
}
