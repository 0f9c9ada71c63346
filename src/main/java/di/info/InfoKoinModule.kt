package di.info

import android.webkit.CookieManager
import app.links.UrlMatcher
import app.links.VideoUrlMatchers
import org.koin.core.module.Module as ModuleDsl
import org.koin.dsl.onClose

object InfoKoinModule : (ModuleDsl) -> Unit {

    override fun invoke(module: ModuleDsl) {
        // A single so that the responseHtml written by one caller is the same one the server hands
        // out; it stops listening when the graph closes.
        module.single(definition = LocalAssetHandlerFactory()).onClose { it?.stop() }

        module.single<InfoApi>(createdAtStart = false, definition = InfoApiFactory)

        module.single<CookieManager>(createdAtStart = false, definition = CookieManagerFactory)

        // The player pages that the channel use case reads.
        module.factory<UrlMatcher> { UrlMatcher { VideoUrlMatchers.tiktokUrl(it.orEmpty()) } }

        // Use cases are factories, so each injection gets a new instance while sharing the single
        // InfoApi.
        module.factory(definition = YoutubeInfoUseCaseFactory())

        module.factory(definition = InstagramInfoUseCaseFactory())

        module.factory(definition = ChannelInfoUseCaseFactory())

        module.factory(definition = ParseSavefromUseCaseFactory())
    }

}
