/*
 * Koin definition for FirstLaunchTimerBannerUseCase, built from one dependency inferred and
 * resolved from the scope.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import entrance.IsFirstLaunchTimerBannerUseCase as FirstLaunchTimerBannerUseCase
import org.koin.core.parameter.ParametersHolder

object SignUpServiceFactory : (Scope, ParametersHolder) -> FirstLaunchTimerBannerUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirstLaunchTimerBannerUseCase {
        return FirstLaunchTimerBannerUseCase(scope.get())
    }
}
