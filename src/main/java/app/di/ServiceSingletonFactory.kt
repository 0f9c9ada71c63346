/*
 * Returns a new AppInfo on every invoke, needing nothing from the scope or parameters.
 */
package app.di

import app.helper.AppInfo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceSingletonFactory : Function2<Scope, ParametersHolder, AppInfo> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppInfo {
        return AppInfo()
    }
}
