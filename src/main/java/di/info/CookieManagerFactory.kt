/*
 * Hands Koin the process-wide WebView CookieManager from getInstance instead of creating a new
 * one; the parameters are ignored.
 */
package di.info

import android.webkit.CookieManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CookieManagerFactory : (Scope, ParametersHolder) -> CookieManager {

    override fun invoke(scope: Scope, params: ParametersHolder): CookieManager {
        return CookieManager.getInstance()
    }

}
