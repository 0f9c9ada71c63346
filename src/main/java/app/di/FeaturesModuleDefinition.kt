/*
 * Adds eighteen feature modules to whatever Koin Module it is invoked on, rather than owning a
 * module itself. Its (Module) -> Unit shape matches a Koin module declaration body, so it can be
 * passed where a Module.() -> Unit is expected. Every invocation repeats the includes on that
 * receiver.
 */
package app.di

import ads.ironsource.adsModule
import analytics.AnalyticsModule
import app.di.download.DownloadModule
import app.di.download.DownloadDatabaseModule
import app.convert.di.ConvertModule
import app.di.browser.BrowserModule
import appinfo.AppInfoModule
import xn.RemoteConfigModule
import di.info.InfoKoinModule
import feature.FeatureModule
import history.HistoryModule
import org.koin.dsl.module
import org.koin.core.module.Module
import links.LinkModule
import navigation.NavigationModule
import notification.inject.DiModule
import net.galvivik.helper.main.mainPartsModule
import profile.ProfileModule
import search.SearchModule
import update.di.UpdateModules

object FeaturesModuleDefinition : (Module) -> Unit {
    override fun invoke(p1: Module) {
        // Seventeen entries are existing Module values. The one inline entry creates a fresh
        // module and passes it to InfoKoinModule as this, so whatever InfoKoinModule declares
        // lands in that module.
        p1.includes(
            ProfileModule.module,
            adsModule,
            FeatureModule.module,
            NavigationModule.module,
            AnalyticsModule.module,
            DiModule.appModule,
            LinkModule.module,
            UpdateModules,
            DownloadModule.module,
            DownloadDatabaseModule.module,
            mainPartsModule,
            module { InfoKoinModule(this) },
            ConvertModule.module,
            SearchModule.module,
            BrowserModule,
            AppInfoModule.module,
            RemoteConfigModule.remoteConfigModule,
            HistoryModule.module,
        )
    }
}
