/*
 * Creates a new LocalAssetHandler on each call; the server does not listen until start() is called
 * on it.
 */
package di.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LocalAssetHandlerFactory : (Scope, ParametersHolder) -> LocalAssetHandler {

    override fun invoke(scope: Scope, params: ParametersHolder): LocalAssetHandler {
        return LocalAssetHandler()
    }

}
