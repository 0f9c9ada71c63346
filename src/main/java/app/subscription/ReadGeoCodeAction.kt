/*
 * Returns the stored geo code, or an empty string when none has been saved.
 */
package app.subscription

import androidx.datastore.preferences.core.Preferences

/**
 * Read geo from the preferences.
 */
internal object ReadGeoCodeAction : (Preferences) -> String {
    override fun invoke(prefs: Preferences): String {
        return prefs[GeoRepositoryImpl.GEO_CODE_KEY] ?: ""
    }
}
