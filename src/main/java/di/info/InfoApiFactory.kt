/*
 * Makes InfoApi by having the scope's Retrofit instance generate an implementation of the
 * interface; the parameters are ignored.
 */
package di.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit as KoinContainer

object InfoApiFactory : (Scope, ParametersHolder) -> InfoApi {

    override fun invoke(scope: Scope, params: ParametersHolder): InfoApi {
        return scope.get<KoinContainer>()
            .create(InfoApi::class.java) as InfoApi
    }

}
