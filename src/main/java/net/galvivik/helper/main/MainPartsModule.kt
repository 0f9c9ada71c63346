/*
 * Registers the main screen's helpers with Koin: a new PermissionChecker for each request, and one
 * SettingsRepository whose constructor argument Koin resolves.
 */
package net.galvivik.helper.main

import org.koin.dsl.module
import permissions.PermissionChecker
import settings.SettingsRepository

/**
 * The main screen's helpers. SettingsRepository is a single, so the theme is followed once however
 * many main screens ask; its DarkThemeUseCase comes from the app module.
 */
val mainPartsModule = module {
    factory { PermissionChecker() }
    single { SettingsRepository(get()) }
}
