/*
 * Reads the subscription status string stored under SUBSCRIPTION_STATUS_KEY's name, returning an
 * empty string when no value exists.
 */
package app.subscription

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal object PreferenceReader : (Preferences) -> String {
    override fun invoke(p0: Preferences): String =
        p0[stringPreferencesKey(SubscriptionRepositoryImpl.SUBSCRIPTION_STATUS_KEY.name)] ?: ""
}
