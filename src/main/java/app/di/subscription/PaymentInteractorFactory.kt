/*
 * Koin definition for SaveCredentialsUseCase; every invoke constructs it from one scope-resolved
 * dependency.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import subscription2.SaveCredentialsAndUpdateStatusUseCase as SaveCredentialsUseCase

object PaymentInteractorFactory : (Scope, ParametersHolder) -> SaveCredentialsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveCredentialsUseCase {
        return SaveCredentialsUseCase(scope.get())
    }
}
