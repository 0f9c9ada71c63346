/*
 * Reads the stored feature key set, giving null rather than empty when none was saved.
 */
package feature

import androidx.datastore.preferences.core.Preferences

internal val FeaturesGetter: (Preferences) -> Set<String>? = {
    it[HasFeatureUseCase.FEATURES_KEY]
}
