/*
 * Reads the shown-tooltips string for the subscription flow. A missing key reads as an empty
 * string.
 */
package app.tooltips

import androidx.datastore.preferences.core.Preferences

object ShowingAnotherKeyReader : (Preferences) -> String {

    override fun invoke(preferences: Preferences): String {
        return preferences[IsNeedShowTooltipUseCase.SHOWED_TOOLTIPS_KEY].orEmpty()
    }

}
