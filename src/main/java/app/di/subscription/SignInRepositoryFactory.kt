/*
 * Koin definition for TimerBannerStateUseCase; every invoke constructs it from one dependency
 * resolved by type.
 */
package app.di.subscription

import org.koin.core.scope.Scope
import entrance.GetStateTimerBannerUseCase as TimerBannerStateUseCase
import org.koin.core.parameter.ParametersHolder

object SignInRepositoryFactory : (Scope, ParametersHolder) -> TimerBannerStateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimerBannerStateUseCase {
        return TimerBannerStateUseCase(scope.get())
    }
}
