package di.info

import ip.ParametersHolder
import app.log.Scope

/**
 * Each call creates a new, unstarted server; the single registration keeps it to one instance.
 */
class LocalAssetHandlerFactory : (Scope, ParametersHolder) -> LocalAssetHandler {

    override fun invoke(scope: Scope, params: ParametersHolder): LocalAssetHandler {
        return LocalAssetHandler()
    }

}
