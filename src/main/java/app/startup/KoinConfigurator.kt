/*
 * Sets up the Koin application for App. It enables Android logging at debug level and registers
 * the App as the Android context. It installs Koin's WorkManager factory, then loads five modules
 * in the listed order.
 */
package app.startup

import app.di.appModule
import app.di.AppModule2
import app.di.CoreModule
import app.di.FeaturesModuleDefinition
import app.di.SystemServicesModule
import net.galvivik.helper.App
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module

class KoinConfigurator(
    private val app: App,
) : Function1<KoinApplication, Unit> {

    override fun invoke(koin: KoinApplication) {
        // Debug level logs Koin's definition and resolution activity.
        koin.androidLogger(Level.DEBUG)
        koin.androidContext(app)
        koin.workManagerFactory()

        // FeaturesModuleDefinition is a module declaration, so it is wrapped with module here,
        // unlike the four modules that come ready-built.
        koin.modules(
            listOf(
                SystemServicesModule.module,
                appModule,
                CoreModule.module,
                AppModule2.module,
                module(moduleDeclaration = FeaturesModuleDefinition),
            ),
        )
    }
}
