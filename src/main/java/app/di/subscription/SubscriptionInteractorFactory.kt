package app.di.subscription

import app.log.Scope
import parameter.ParametersHolder
import subscription2.GetCredentialsUseCase

/**
 * Builds GetCredentialsUseCase with its single dependency resolved by type.
 */
object SubscriptionInteractorFactory : (Scope, ParametersHolder) -> GetCredentialsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCredentialsUseCase {
        return GetCredentialsUseCase(scope.get())
    }
}
