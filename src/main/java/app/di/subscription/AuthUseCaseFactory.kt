package app.di.subscription

import app.log.Scope
import app.subscription2.UpdateCredentialsFlow
import parameter.ParametersHolder

/**
 * Both arguments are inferred from UpdateCredentialsFlow's parameter types.
 */
object AuthUseCaseFactory : (Scope, ParametersHolder) -> UpdateCredentialsFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateCredentialsFlow {
        return UpdateCredentialsFlow(scope.get(), scope.get())
    }
}
