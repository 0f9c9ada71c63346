package app.di.subscription

import org.koin.core.scope.Scope
import app.network.api.GeoApi
import network.KoinContainer
import org.koin.core.parameter.ParametersHolder

/**
 * Takes GeoApi from KoinContainer rather than constructing it here.
 */
object RepositoriesModuleGeo : (Scope, ParametersHolder) -> GeoApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GeoApi {
        return scope.get<KoinContainer>().get(GeoApi::class.java)
    }
}
