/*
 * Builds a HomePresenter from ten dependencies, including Android system services and three
 * entrance use cases imported under shorter aliases.
 */
package app.di

import analytics.Analytics
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import app.dialog.ContentRepository
import entrance.IsNeedShowEntranceOfferUseCase as EntranceOfferUseCase
import entrance.IsFirstLaunchTimerBannerUseCase as FirstLaunchTimerBannerUseCase
import entrance.GetStateTimerBannerUseCase as TimerBannerStateUseCase
import feature.HasFeatureUseCase
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2
import net.galvivik.helper.browser.home.HomePresenter

class HomePresenterFactory : (b_2, a_2) -> Any {
    /**
     * Even the Bundle comes from scope.get rather than the ParametersHolder, so a Bundle
     * definition must be visible here or construction throws. The aliased use cases go in the
     * order timer state, first-launch timer, entrance offer.
     */
    override fun invoke(scope: b_2, params: a_2) = HomePresenter(
            scope.get(Context::class),
            scope.get(Analytics::class),
            scope.get(CookieManager::class),
            scope.get(ClipboardManager::class),
            scope.get(ContentRepository::class),
            scope.get(HasFeatureUseCase::class),
            scope.get(TimerBannerStateUseCase::class),
            scope.get(FirstLaunchTimerBannerUseCase::class),
            scope.get(EntranceOfferUseCase::class),
            scope.get(Bundle::class)
    )
}
