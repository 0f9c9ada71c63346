package net.galvivik.helper

import android.app.Application
import app.startup.KoinConfigurator
import org.koin.core.context.startKoin

/**
 * The manifest's Application: starts the Koin graph that app/startup/KoinConfigurator describes.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin(KoinConfigurator(this))
    }
}
