/*
 * Koin definition for GetCredentialsUseCase, built from one dependency resolved by type.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import subscription2.GetCredentialsUseCase

object SubscriptionInteractorFactory : (Scope, ParametersHolder) -> GetCredentialsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCredentialsUseCase {
        return GetCredentialsUseCase(scope.get())
    }
}
