package di.info

import android.webkit.CookieManager
import org.koin.core.module.Module as ModuleDsl

object InfoKoinModule : (ModuleDsl) -> Unit {

    override fun invoke(module: ModuleDsl) {
        // A single so that the responseHtml written by one caller is the same one the server hands
        // out.
        // staged: module.single(definition = LocalAssetHandlerFactory())

        // staged: module.single<InfoApi>(createdAtStart = false, definition = InfoApiFactory)

        module.single<CookieManager>(createdAtStart = false, definition = CookieManagerFactory)

        // Use cases are factories, so each injection gets a new instance while sharing the single
        // InfoApi.
        // staged: module.factory(definition = YoutubeInfoUseCaseFactory())

        // staged: module.factory(definition = InstagramInfoUseCaseFactory())

        // staged: module.factory(definition = ChannelInfoUseCaseFactory())

        // staged: module.factory(definition = ParseSavefromUseCaseFactory())
    }

}
