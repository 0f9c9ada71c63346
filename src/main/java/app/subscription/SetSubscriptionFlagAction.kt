/*
 * Writes the given active flag under the subscription status key, which the repository's status
 * reader maps back, defaulting to false when absent.
 */
package app.subscription

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Save subscription status in preferences.
 */
internal class SetSubscriptionFlagAction(
    private val isActive: Boolean
) : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[SubscriptionRepositoryImpl.SUBSCRIPTION_STATUS_KEY] = isActive
    }
}
