/*
 * Handles the theme-choice dialog, with themes coded as integers. On first attach it observes the
 * stored theme, checks the matching option and logs an open event. onThemeSelected records the
 * choice, writes it through SetDarkThemeUseCase and closes the view when that write's flow emits.
 * onDestroy reports the last recorded choice to analytics, and skips the report if none was made.
 */
package net.galvivik.helper.browser.settings.theme

import ui.theme.ThemeView
import analytics.Analytics
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.usecases.DarkThemeUseCase
import app.usecases.SetDarkThemeUseCase

/**
 * Presenter choice theme
 */

class ChoiceThemePresenter(
    private val analytics: Analytics,
    private val themeStorage: SetDarkThemeUseCase,
    private val themeSettings: DarkThemeUseCase
) : MvpPresenter<ThemeView>() {

    /**
     * Null until onThemeSelected runs. Each selection overwrites it, so only the final choice is
     * logged.
     */
    private var selectedTheme: Int? = null

    override fun onDestroy() {
        selectedTheme?.let {
            // Only 1 and 0 get their own labels; 2 or any other value is logged as "system".
            val analyticsDarkMode = when (it) {
                1 -> "dark"
                0 -> "light"
                else -> "system"
            }
            analytics.logEvent(ANALYTICS_EVENT,
                mapOf(ANALYTICS_THEME_ATTR to analyticsDarkMode)
            )
        }
    }

    override fun onFirstViewAttach() {
        themeSettings
            .invoke()
            .filterNotNull()
            .onEach {
                // Values outside 0 to 2 check no option.
                when (it) {
                    1 -> viewState.checkDarkTheme()
                    0 -> viewState.checkLightTheme()
                    2 -> viewState.checkSystemTheme()
                }
            }
            .launchIn(presenterScope)
        analytics.logEvent(ANALYTICS_ACTION_EVENT, emptyMap())
    }

    /**
     * Stores the chosen theme (1 dark, 0 light, 2 system) and closes the dialog once it is
     * written; the settings repository applies it from the store.
     */
    fun onThemeSelected(theme: Int) {
        // Recorded before the write starts, so the choice is logged on destroy even if the write
        // flow never emits.
        selectedTheme = theme
        themeStorage(theme)
            .onEach { viewState.exit() }
            .launchIn(presenterScope)
    }

    private companion object {
        const val ANALYTICS_EVENT = "settings_theme_changed"
        const val ANALYTICS_THEME_ATTR = "dark_theme"
        const val ANALYTICS_ACTION_EVENT = "settings_theme"
    }
}
