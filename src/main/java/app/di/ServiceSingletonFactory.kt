package app.di

import app.helper.AppInfo
import app.log.Scope
import parameters.ParametersHolder

/**
 * Returns a new AppInfo on every call; neither scope nor parameters are read.
 */
object ServiceSingletonFactory : Function2<Scope, ParametersHolder, AppInfo> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppInfo {
        return AppInfo()
    }
}
