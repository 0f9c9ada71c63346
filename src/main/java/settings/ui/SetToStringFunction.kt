/*
 * Turns a preferences snapshot into the stored features set printed as a list, or an empty string
 * when the key is unset.
 */
package settings.ui

import feature.HasFeatureUseCase
import androidx.datastore.preferences.core.Preferences as d_2

object SetToStringFunction : (d_2) -> String {
    override fun invoke(preferences: d_2): String {
        return preferences[HasFeatureUseCase.FEATURES_KEY]?.let { it.toList().toString() }.orEmpty()
    }
}
