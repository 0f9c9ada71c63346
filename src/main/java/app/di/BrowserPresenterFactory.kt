/*
 * Builds a BrowserPresenter for Koin from twelve dependencies resolved out of the calling Scope.
 */
package app.di

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.webkit.CookieManager
import app.helper.AppInfo
import di.info.InfoApi
import di.info.LocalAssetHandler
import org.koin.core.parameter.ParametersHolder as a_2
import app.links.UrlMatcher
import org.koin.core.scope.Scope as b_2
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.lib.content.usecases.GetInfoFromChannelUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase
import app.ui.videos.CalneNorParser

/**
 * Matches Koin's definition signature (Scope, ParametersHolder) -> Any, so an instance can be used
 * wherever a definition lambda is expected.
 */
class BrowserPresenterFactory : (b_2, a_2) -> Any {
    /**
     * Parameters are ignored. Each argument is looked up by class in constructor order. If a class
     * has no definition visible from this scope, scope.get throws and construction is aborted.
     */
    override fun invoke(scope: b_2, params: a_2) = BrowserPresenter(
            scope.get(InfoApi::class),
            scope.get(LocalAssetHandler::class),
            scope.get(Analytics::class),
            scope.get(AppInfo::class),
            scope.get(CookieManager::class),
            scope.get(UrlMatcher::class),
            scope.get(GetInfoFromYoutubeUseCase::class),
            scope.get(GetInfoFromInstagramUseCase::class),
            scope.get(GetInfoFromChannelUseCase::class),
            scope.get(ParseFromSavefromUseCase::class),
            scope.get(CalneNorParser::class),
            scope.get(AdvertisingApi::class)
    )
}
