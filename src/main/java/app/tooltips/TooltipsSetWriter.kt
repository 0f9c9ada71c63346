/*
 * Stores a name set under the shared shown-tooltips key as one comma-joined string, which is the
 * format every reader splits.
 */
package app.tooltips

import androidx.datastore.preferences.core.MutablePreferences

class TooltipsSetWriter(
    private val tooltips: Set<String>
) : (MutablePreferences) -> Unit {

    override fun invoke(preferences: MutablePreferences) {
        preferences[IsNeedShowTooltipUseCase.SHOWED_TOOLTIPS_KEY] = tooltips.joinToString(",")
    }

}
