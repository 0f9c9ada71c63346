package app.subscription

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Drops the stored subscription status entry from the preferences being edited.
 */
object RemoveCachedAction : (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        preferences.remove(d0.a_2.e(SUBSCRIPTION_STATUS_KEY))
    }
}
