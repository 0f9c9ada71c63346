/*
 * Applies the stored theme to AppCompat's night mode by collecting the theme flow on the main
 * scope; for example, a stored 2 maps to following the system.
 */
package settings

import androidx.appcompat.app.AppCompatDelegate
import app.usecases.DarkThemeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Puts the stored settings into effect: the theme chosen in the settings (1 dark, 0 light, any
 * other value the system's) is applied at once and again whenever it is changed.
 */
class SettingsRepository(private val darkTheme: DarkThemeUseCase) {

    private val scope = MainScope()
    private var job: Job? = null

    /**
     * Every main screen calls this on its first attach; the theme is followed once per process.
     */
    fun initialize() {
        // A running collection is kept. A new one starts only when none exists or the previous one
        // has ended, so repeated calls never stack collectors.
        if (job?.isActive == true) return
        job = darkTheme()
            .onEach { theme ->
                AppCompatDelegate.setDefaultNightMode(
                    when (theme) {
                        1 -> AppCompatDelegate.MODE_NIGHT_YES
                        0 -> AppCompatDelegate.MODE_NIGHT_NO
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                )
            }
            .launchIn(scope)
    }
}
