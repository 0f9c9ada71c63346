package app.di

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.net.wifi.WifiManager
import app.helper.AppInfo
import app.helper.MainViewModel
import app.onboarding.IntentProvider
import org.koin.dsl.module
import org.koin.core.module.Module
import json.Json
import notification.inject.NotificationIntents

object SystemServicesModule {
    /**
     * Registration order inside this block does not decide resolution; each entry is looked up by
     * its type.
     */
    val module: Module = module {
        // A factory, so each request builds a new MainViewModel, unlike the singles below which
        // are shared for the scope's life.
        factory<MainViewModel>(definition = ViewModelDefinition())

        single<AppInfo>(definition = ServiceSingletonFactory.instance)

        single<NotificationIntents>(definition = AppIntentsSingletonFactory.instance)

        single<IntentProvider>(definition = IntentProviderDefinition.instance)

        single<AlarmManager>(definition = AlarmManagerFactory.instance)

        // Single, so every consumer shares one clipboard manager instance.
        single<ClipboardManager>(definition = ClipboardManagerDefinition.clipboardManagerDefinition)

        single<WifiManager>(definition = WifiManagerDefinition.wifiManagerDefinition)

        single<ContentResolver>(definition = ContentResolverDefinition.contentResolverDefinition)

        // One shared Json instance for every consumer of this module.
        single<Json>(definition = JsonDefinition.jsonDefinition)
    }
}
