/*
 * Maps preferences to credentials and substitutes an empty string for a missing invoice id or
 * email, so neither field is ever null.
 */
package app.subscription

import androidx.datastore.preferences.core.Preferences
import subscription3.SubscriptionCredentials

/**
 * Read credentials from the preferences.
 */
internal object ReadCredentialsAction : (Preferences) -> SubscriptionCredentials {
    override fun invoke(prefs: Preferences): SubscriptionCredentials {
        val invoiceId = prefs[SubscriptionRepositoryImpl.INVOICE_ID_KEY] ?: ""
        val email = prefs[SubscriptionRepositoryImpl.USER_EMAIL_KEY] ?: ""
        return SubscriptionCredentials(invoiceId, email)
    }
}
