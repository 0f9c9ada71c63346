package app.di

import analytics.Analytics
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import content.ContentRepository
import entrance.EntranceOfferUseCase
import entrance.FirstLaunchTimerBannerUseCase
import entrance.TimerBannerStateUseCase
import feature.HasFeatureUseCase
import ip.a_2
import app.log.b_2
import net.galvivik.helper.browser.home.HomePresenter

/**
 * Ten dependencies are resolved from scope. The result is returned as Any.
 */
class HomePresenterFactory : (b_2, a_2) -> Any {
    /**
     * Bundle is resolved from scope, not read from params, so scope must be able to provide one.
     * The lookup order matches HomePresenter's constructor.
     */
    override fun invoke(scope: b_2, params: a_2) = HomePresenter(
            scope.a(null, Context::class, null),
            scope.a(null, Analytics::class, null),
            scope.a(null, CookieManager::class, null),
            scope.a(null, ClipboardManager::class, null),
            scope.a(null, ContentRepository::class, null),
            scope.a(null, HasFeatureUseCase::class, null),
            scope.a(null, TimerBannerStateUseCase::class, null),
            scope.a(null, FirstLaunchTimerBannerUseCase::class, null),
            scope.a(null, EntranceOfferUseCase::class, null),
            scope.a(null, Bundle::class, null)
    )
}
