/*
 * Supplies Koin with a factory that builds a PaymentPresenter by resolving each dependency from
 * the scope and passing them in constructor order. Every value, including the argument Bundle,
 * comes from `scope.get()`, so resolution fails unless each type is registered in that scope.
 * Nothing is read from the parameters holder.
 */
package app.di.subscription

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import feature.HasFeatureUseCase
import net.galvivik.helper.feature.subscription.presentation.payment.PaymentPresenter
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription2.GetCredentialsUseCase
import subscription2.IsGeoRuUseCase
import subscription2.SaveCredentialsAndUpdateStatusUseCase as SaveCredentialsUseCase
import subscription2.IsTrialAvailableUseCase as TrialAvailableProvider

val PaymentPresenterDefinition: (Scope, ParametersHolder) -> PaymentPresenter = { scope: Scope, params: ParametersHolder ->
    val context: Context = scope.get()
    val analytics: Analytics = scope.get()
    val saveCredentialsUseCase: SaveCredentialsUseCase = scope.get()
    val trialAvailableProvider: TrialAvailableProvider = scope.get()
    val getCredentialsUseCase: GetCredentialsUseCase = scope.get()
    val setTimerBannerStateUseCase: SetTimerBannerStateUseCase = scope.get()
    val isGeoRuUseCase: IsGeoRuUseCase = scope.get()
    val hasFeatureUseCase: HasFeatureUseCase = scope.get()
    val args: Bundle = scope.get()
    PaymentPresenter(
        context,
        analytics,
        saveCredentialsUseCase,
        trialAvailableProvider,
        getCredentialsUseCase,
        setTimerBannerStateUseCase,
        isGeoRuUseCase,
        hasFeatureUseCase,
        args
    )
}
