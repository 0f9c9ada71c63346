package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import org.koin.core.scope.Scope
import ads.ironsource.AdvertisingApi
import network.ContentRepository
import net.galvivik.helper.browser.quality.QualityPresenter
import org.koin.core.parameter.ParametersHolder
import wifi.tooltip.IsNeedWifiTooltipUseCase as WifiTooltipStore

/**
 * Each call builds a new QualityPresenter; five dependencies, ads included, come from the scope
 * and the saved state from the parameters.
 */
class QualityPresenterFactory : Function2<Scope, ParametersHolder, QualityPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QualityPresenter {
        return QualityPresenter(
            p1.get<Context>(),
            p1.get<Analytics>(),
            p1.get<WifiTooltipStore>(),
            p1.get<ContentRepository>(),
            p1.get<AdvertisingApi>(),
            p2.get<Bundle>()
        )
    }
}
