/*
 * Singleton definition that asks the scope's KoinContainer, imported from retrofit2.Retrofit, to
 * generate a GeoApi implementation.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import app.network.api.GeoApi
import retrofit2.Retrofit as KoinContainer
import org.koin.core.parameter.ParametersHolder

internal object RepositoriesModuleGeo : (Scope, ParametersHolder) -> GeoApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GeoApi {
        return scope.get<KoinContainer>().create(GeoApi::class.java)
    }
}
