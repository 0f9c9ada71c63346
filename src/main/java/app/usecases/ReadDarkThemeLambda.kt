/*
 * Reads the dark-theme int from preferences, or 0 when unset.
 */
package app.usecases

import androidx.datastore.preferences.core.Preferences

internal object ReadDarkThemeLambda : (Preferences) -> Int {
    override fun invoke(p: Preferences) = p[SetDarkThemeUseCase.darkThemeKey] ?: 0
}
