/*
 * Koin definition that builds SetTimerBannerStateUseCase from one dependency resolved by type; the
 * ParametersHolder is never read.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import org.koin.core.parameter.ParametersHolder

object AuthServiceFactory : (Scope, ParametersHolder) -> SetTimerBannerStateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetTimerBannerStateUseCase {
        return SetTimerBannerStateUseCase(scope.get())
    }
}
