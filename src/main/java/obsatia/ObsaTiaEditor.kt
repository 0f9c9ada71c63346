/*
 * Writes the given flag into the background listening preference whenever it is applied to a
 * mutable preferences snapshot.
 */
package obsatia

import androidx.datastore.preferences.core.MutablePreferences

internal class ObsaTiaEditor(
    private val enabled: Boolean,
) : (MutablePreferences) -> Unit {

    override fun invoke(preferences: MutablePreferences) {
        preferences[ObsaTiaUpdater.BACKGROUND_LISTENING_KEY] = enabled
    }

}
