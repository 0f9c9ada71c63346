package app.di.subscription

import app.network.api.OrderApi
import network.KoinContainer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Takes OrderApi from KoinContainer rather than constructing it here.
 */
object UserRepositoryDefinition : (Scope, ParametersHolder) -> OrderApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderApi {
        return scope.get<KoinContainer>().get(OrderApi::class.java)
    }
}
