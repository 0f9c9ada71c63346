package app.di.subscription

import app.log.Scope
import entrance.SetTimerBannerStateUseCase
import parameter.ParametersHolder

/**
 * Builds SetTimerBannerStateUseCase with its single dependency resolved by type.
 */
object AuthServiceFactory : (Scope, ParametersHolder) -> SetTimerBannerStateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetTimerBannerStateUseCase {
        return SetTimerBannerStateUseCase(scope.get())
    }
}
