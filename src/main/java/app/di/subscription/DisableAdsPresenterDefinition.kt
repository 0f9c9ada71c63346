/*
 * Supplies Koin with a factory that builds a DisableAdsPresenter, taking its one dependency,
 * Analytics, from the resolving scope.
 */
package app.di.subscription

import analytics.Analytics
import net.galvivik.helper.feature.subscription.presentation.disableads.DisableAdsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DisableAdsPresenterDefinition: (Scope, ParametersHolder) -> DisableAdsPresenter = { scope: Scope, params: ParametersHolder ->
    val analytics: Analytics = scope.get()
    DisableAdsPresenter(analytics)
}
