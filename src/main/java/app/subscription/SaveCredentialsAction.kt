/*
 * Writes the invoice id and email of the held credentials into mutable preferences under the
 * repository keys, overwriting earlier values; ReadCredentialsAction reads the same keys back.
 */
package app.subscription

import androidx.datastore.preferences.core.MutablePreferences
import subscription3.SubscriptionCredentials

internal class SaveCredentialsAction(
    private val credentials: SubscriptionCredentials
) : (MutablePreferences) -> Unit {
    override fun invoke(prefs: MutablePreferences) {
        prefs[SubscriptionRepositoryImpl.INVOICE_ID_KEY] = credentials.invoiceId
        prefs[SubscriptionRepositoryImpl.USER_EMAIL_KEY] = credentials.email
    }
}
