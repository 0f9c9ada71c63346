/*
 * Supplies Koin with a factory that builds a SignInPresenter from a Context, a status-by-email use
 * case and the timer-banner state setter, all resolved by type from the scope.
 */
package app.di.subscription

import android.content.Context
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription2.GetSubscriptionStatusByEmailUseCase

val SignInPresenterDefinition: (Scope, ParametersHolder) -> SignInPresenter = { scope: Scope, params: ParametersHolder ->
    val context: Context = scope.get()
    val getSubscriptionStatusByEmailUseCase: GetSubscriptionStatusByEmailUseCase = scope.get()
    val setTimerBannerStateUseCase: SetTimerBannerStateUseCase = scope.get()
    SignInPresenter(context, getSubscriptionStatusByEmailUseCase, setTimerBannerStateUseCase)
}
