/*
 * Reads the shown-tooltips string from preferences and gives an empty string when the key is
 * absent.
 */
package app.tooltips

import androidx.datastore.preferences.core.Preferences

object KeyStringReader : (Preferences) -> String {

    override fun invoke(preferences: Preferences): String {
        return preferences[IsNeedShowTooltipUseCase.SHOWED_TOOLTIPS_KEY].orEmpty()
    }

}
