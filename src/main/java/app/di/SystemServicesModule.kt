/*
 * Registers app-wide Koin definitions. Each one is built by a separate definition object instead
 * of an inline lambda.
 */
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
import kotlinx.serialization.json.Json
import notification.inject.NotificationIntents

object SystemServicesModule {
    val module: Module = module {
        // factory gives every injection of MainViewModel a new instance. The singles below are
        // created once, on first request, and then shared.
        factory<MainViewModel>(definition = ViewModelDefinition)

        single<AppInfo>(definition = ServiceSingletonFactory)

        single<NotificationIntents>(definition = AppIntentsSingletonFactory)

        single<IntentProvider>(definition = MainIntentProviderSingletonFactory)

        // The alarm, clipboard and Wi-Fi bindings are declared with nullable types, so their
        // definitions may yield null and consumers have to handle that.
        single<AlarmManager?>(definition = AlarmManagerFactory)

        single<ClipboardManager?>(definition = ClipboardManagerDefinition)

        single<WifiManager?>(definition = WifiManagerDefinition)

        single<ContentResolver>(definition = ContentResolverDefinition)

        single<Json>(definition = JsonDefinition)
    }
}
