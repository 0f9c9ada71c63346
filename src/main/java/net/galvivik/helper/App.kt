/*
 * Runs once per process. Koin starts first, then every tracker in Analytics.trackers is
 * initialised in list order.
 */
package net.galvivik.helper

import analytics.Analytics
import android.app.Application
import app.startup.KoinConfigurator
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin

/**
 * The manifest's Application: starts the Koin graph that app/startup/KoinConfigurator describes
 * and the analytics trackers.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must come before get<Analytics>() below, which resolves from the global Koin context
        // that startKoin creates.
        startKoin(KoinConfigurator(this))
        // The trackers set themselves up once; logEvent only hands them events.
        get<Analytics>().trackers.forEach { it.init() }
    }
}
