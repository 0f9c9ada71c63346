/*
 * Builds a LoginPresenter from the CookieManager and Bundle that the scope provides, with no use
 * of the definition parameters.
 */
package app.di

import android.os.Bundle
import android.webkit.CookieManager
import org.koin.core.scope.Scope
import net.galvivik.helper.browser.login.LoginPresenter
import org.koin.core.parameter.ParametersHolder

class LoginPresenterFactory : Function2<Scope, ParametersHolder, LoginPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginPresenter {
        return LoginPresenter(
            cookieManager = p1.get<CookieManager>(),
            bundle = p1.get<Bundle>()
        )
    }
}
