package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import org.koin.core.scope.Scope
import ads.ironsource.AdvertisingApi
import app.dialog.ContentRepository
import net.galvivik.helper.browser.quality.QualityPresenter
import org.koin.core.parameter.ParametersHolder
import wifi.tooltip.WifiTooltipStore

/**
 * Each call builds a new QualityPresenter; its six dependencies, including ads and saved state,
 * come from the scope, not the parameters.
 */
class QualityPresenterFactory : Function2<Scope, ParametersHolder, QualityPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QualityPresenter {
        return QualityPresenter(
            context = p1.get<Context>(),
            analytics = p1.get<Analytics>(),
            wifiTooltipStore = p1.get<WifiTooltipStore>(),
            contentRepository = p1.get<ContentRepository>(),
            ads = p1.get<AdvertisingApi>(),
            savedState = p1.get<Bundle>()
        )
    }
}
