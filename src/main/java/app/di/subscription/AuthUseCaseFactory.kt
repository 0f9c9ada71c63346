/*
 * Koin definition for UpdateCredentialsFlow; each invoke constructs a new instance from the scope
 * and ignores any passed parameters.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription2.UpdateCredentialsUseCase as UpdateCredentialsFlow
import org.koin.core.parameter.ParametersHolder

/**
 * Its argument is inferred from UpdateCredentialsFlow's parameter type.
 */
object AuthUseCaseFactory : (Scope, ParametersHolder) -> UpdateCredentialsFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateCredentialsFlow {
        return UpdateCredentialsFlow(scope.get())
    }
}
