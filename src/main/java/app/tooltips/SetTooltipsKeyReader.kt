/*
 * Reads the shown-tooltips string for the write path and gives an empty string when no value is
 * stored.
 */
package app.tooltips

import androidx.datastore.preferences.core.Preferences

object SetTooltipsKeyReader : (Preferences) -> String {

    override fun invoke(preferences: Preferences): String {
        return preferences[IsNeedShowTooltipUseCase.SHOWED_TOOLTIPS_KEY].orEmpty()
    }

}
