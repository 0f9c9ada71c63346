package app.di.subscription

import org.koin.core.scope.Scope
import app.subscription2.UpdateCredentialsFlow
import org.koin.core.parameter.ParametersHolder

/**
 * Both arguments are inferred from UpdateCredentialsFlow's parameter types.
 */
object AuthUseCaseFactory : (Scope, ParametersHolder) -> UpdateCredentialsFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateCredentialsFlow {
        return UpdateCredentialsFlow(scope.get(), scope.get())
    }
}
