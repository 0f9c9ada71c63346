/*
 * Builds the presenter by pulling each of its six dependencies from the Koin scope; the parameters
 * holder is ignored.
 */
package ui.robokassa

import android.content.Context
import android.os.Bundle
import ads.ironsource.AdvertisingApi
import analytics.Analytics
import net.galvivik.helper.feature.evralin.EvraLinPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription2.IsGeoRuUseCase
import subscription2.IsGeoTierOneUseCase

class EvraLinPresenterFactory : (Scope, ParametersHolder) -> EvraLinPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): EvraLinPresenter {
        // Argument order must match the presenter's constructor; a missing binding makes scope.get
        // throw when the presenter is created.
        return EvraLinPresenter(
            scope.get<Context>(),
            scope.get<Bundle>(),
            scope.get<Analytics>(),
            scope.get<IsGeoRuUseCase>(),
            scope.get<IsGeoTierOneUseCase>(),
            scope.get<AdvertisingApi>(),
        )
    }
}
