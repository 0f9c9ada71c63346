/*
 * Reads the stored download path from preferences, giving an empty string when unset.
 */
package app.files.subscribe

import androidx.datastore.preferences.core.Preferences

object ReadStringPreference : Function1<Preferences, String> {
    override fun invoke(preferences: Preferences): String = preferences[
        SubscribeFileItemsUseCase.KEY_DOWNLOAD_PATH,
    ].orEmpty()
}
