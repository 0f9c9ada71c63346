/*
 * Reads the stored feature key set, giving an empty set when none was saved.
 */
package feature

import androidx.datastore.preferences.core.Preferences

internal val FeaturesFromPreferences: (Preferences) -> Set<String> = {
    it[HasFeatureUseCase.FEATURES_KEY] ?: emptySet()
}
