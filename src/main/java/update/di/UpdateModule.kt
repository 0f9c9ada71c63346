/*
 * Registers four classes as Koin factories, so each lookup builds a new instance with its
 * arguments resolved by type; UpdateNavigator is also returned for ConfigMapper requests.
 */
package update.di

import app.update.UpdateNavigator
import app.update.ParseUrlProvider
import app.update.flow.DownloadFlowProvider
import app.update.flow.UrlToDownloadFlowProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import config.ConfigMapper

val UpdateModule: Module.() -> Unit = {
    factory { UpdateNavigator(get(), get()) } bind ConfigMapper::class
    factory { ParseUrlProvider(get()) }
    factory { DownloadFlowProvider(get()) }
    factory { UrlToDownloadFlowProvider(get()) }
}
