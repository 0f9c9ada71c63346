package app.di

import ads.ironsource.adsModule
import analytics.AnalyticsModule
import app.di.download.DownloadModule
import app.di.download.DownloadDatabaseModule
import app.convert.di.ConvertModule
import app.di.browser.BrowserModule
// staged: import appinfo.AppInfoModule
import xn.RemoteConfigModule
import di.info.InfoKoinModule
import feature.FeatureModule
// staged: import history.HistoryModule
import org.koin.dsl.module
import org.koin.core.module.Module
// staged: import links.LinkModule
// staged: import navigation.NavigationModule
import notification.inject.DiModule
import net.galvivik.helper.main.mainPartsModule
// staged: import profile.ProfileModule
import search.SearchModule
import update.di.UpdateModules

/**
 * Applied to an existing module rather than returning one, so the caller decides which module
 * receives these includes.
 */
object FeaturesModuleDefinition : (Module) -> Unit {
    override fun invoke(p1: Module) {
        // Each argument is a module or module list; InfoKoinModule is wrapped with module()
        // because its value is a definition block, not a Module.
        p1.includes(
            // staged: ProfileModule.module,
            adsModule,
            FeatureModule.module,
            // staged: NavigationModule.module,
            AnalyticsModule.module,
            DiModule.appModule,
            // staged: LinkModule.module,
            UpdateModules,
            DownloadModule.module,
            DownloadDatabaseModule.module,
            mainPartsModule,
            module { InfoKoinModule(this) },
            ConvertModule.module,
            SearchModule.module,
            BrowserModule,
            // staged: AppInfoModule.module,
            RemoteConfigModule.remoteConfigModule,
            // staged: HistoryModule.module,
        )
    }
}
