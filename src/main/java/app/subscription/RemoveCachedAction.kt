/*
 * Removes the cached subscription status entry from mutable DataStore preferences, using a string
 * key built from the name of SUBSCRIPTION_STATUS_KEY.
 */
package app.subscription

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

object RemoveCachedAction : (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        preferences.remove(stringPreferencesKey(SubscriptionRepositoryImpl.SUBSCRIPTION_STATUS_KEY.name))
    }
}
