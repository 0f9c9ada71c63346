/*
 * Singleton definition for OrderApi, in which Retrofit's create generates the implementation from
 * the interface.
 */
package app.di.subscription

import app.network.api.OrderApi
import retrofit2.Retrofit as KoinContainer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserRepositoryDefinition : (Scope, ParametersHolder) -> OrderApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderApi {
        return scope.get<KoinContainer>().create(OrderApi::class.java)
    }
}
