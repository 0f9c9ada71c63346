/*
 * Reads the background listening flag; when the key is absent, the result is true.
 */
package obsatia

import androidx.datastore.preferences.core.Preferences

internal object ObsaTiaReader : (Preferences) -> Boolean {

    override fun invoke(preferences: Preferences) =
        preferences[ObsaTiaUpdater.BACKGROUND_LISTENING_KEY] ?: true

}
