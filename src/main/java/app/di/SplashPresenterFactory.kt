/*
 * Builds a SplashPresenter from the features initializer, the first-launch check, analytics and a
 * Bundle. All four come from the Koin scope, and the definition parameters are left unread.
 */
package app.di

import analytics.Analytics
import android.os.Bundle
import org.koin.core.scope.Scope
import app.usecases.FirstLaunchUseCase
import feature.GetAndSaveFeaturesUseCase
import net.galvivik.helper.splash.SplashPresenter
import org.koin.core.parameter.ParametersHolder

class SplashPresenterFactory : Function2<Scope, ParametersHolder, SplashPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SplashPresenter {
        return SplashPresenter(
            initializer = p1.get<GetAndSaveFeaturesUseCase>(),
            firstOpenChecker = p1.get<FirstLaunchUseCase>(),
            analytics = p1.get<Analytics>(),
            extras = p1.get<Bundle>()
        )
    }
}
