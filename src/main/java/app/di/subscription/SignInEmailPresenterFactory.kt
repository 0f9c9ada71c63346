/*
 * Builds SignInEmailPresenter from a Context, the email status lookup use case and the timer
 * banner use case, all resolved from the scope.
 */
package app.di.subscription

import android.content.Context
import org.koin.core.scope.Scope
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import org.koin.core.parameter.ParametersHolder
import subscription2.GetSubscriptionStatusByEmailUseCase

object SignInEmailPresenterFactory: (Scope, ParametersHolder) -> SignInEmailPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInEmailPresenter {
        val context: Context = scope.get()
        val authInteractor: GetSubscriptionStatusByEmailUseCase = scope.get()
        // Despite its name, this local is a SetTimerBannerStateUseCase, the type
        // AuthServiceFactory produces.
        val navigationsManager: SetTimerBannerStateUseCase = scope.get()
         // Argument order must match the constructor: context, then the email lookup, then the
         // banner use case.
         return SignInEmailPresenter(context, authInteractor, navigationsManager)
    }
}
