/*
 * Builds SubscriptionPricesPresenter from seven scope-resolved dependencies: context, arguments,
 * analytics, two geo checks, paywall HTML and the advertising API. Each one is fetched into a
 * typed local.
 */
package app.di.subscription

import android.content.Context
import android.os.Bundle
import analytics.Analytics
import org.koin.core.scope.Scope
import net.galvivik.helper.feature.subscription.presentation.prices.SubscriptionPricesPresenter
import org.koin.core.parameter.ParametersHolder
import subscription2.IsGeoRuUseCase
import subscription2.IsGeoTierOneUseCase
import subscription2.PaywallHtmlUseCase
import ads.ironsource.AdvertisingApi

object SubscriptionPricesPresenterFactory: (Scope, ParametersHolder) -> SubscriptionPricesPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionPricesPresenter {
        val context: Context = scope.get()
        // The Bundle comes from the scope rather than from ParametersHolder, so the presenter
        // receives whatever Bundle the scope provides.
        val arguments: Bundle = scope.get()
        val analytics: Analytics = scope.get()
        val isGeoRu: IsGeoRuUseCase = scope.get()
        val isGeoTierOne: IsGeoTierOneUseCase = scope.get()
        val paywallHtml: PaywallHtmlUseCase = scope.get()
        val advertisingApi: AdvertisingApi = scope.get()
        // Order must match the constructor exactly.
        return SubscriptionPricesPresenter(context, arguments, analytics, isGeoRu, isGeoTierOne, paywallHtml, advertisingApi)
    }
}
