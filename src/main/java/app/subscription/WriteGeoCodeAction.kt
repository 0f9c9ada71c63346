/*
 * Stores the given geo code under the repository's geo key and replaces any earlier value;
 * ReadGeoCodeAction reads it back.
 */
package app.subscription

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Write geo to the preferences.
 */
internal class WriteGeoCodeAction(
    private val geoCode: String
) : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[GeoRepositoryImpl.GEO_CODE_KEY] = geoCode
    }
}
