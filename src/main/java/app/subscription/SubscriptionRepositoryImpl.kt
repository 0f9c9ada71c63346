/*
 * Backs subscription state with three sources: preferences DataStore for credentials and the
 * status flag, an order api for Bluesnap orders, and Firestore for the paywall HTML. Most methods
 * either hand a small action object to the DataStore helpers or build a cold flow from a helper
 * that receives this repository and emits one value. The Bluesnap and paywall flows end in a catch
 * that swaps a failure for false or an empty string, so collectors get a default rather than an
 * exception. The companion keys are shared with the standalone action objects in this package.
 */
package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.network.api.OrderApi
import com.google.firebase.firestore.FirebaseFirestore
import datastore.mapFlow
import datastore.subscribeTo
import datastore.updateValues
import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.feature.subscription.domain.entities.responses.BluesnapOrder
import storage.KeyValueStore

internal class SubscriptionRepositoryImpl(
    val bluesnapApi: OrderApi,
    private val dataStore: DataStore<Preferences>,
    val firestore: FirebaseFirestore
) : KeyValueStore {
    override fun saveCredentials(credentials: SubscriptionCredentials) =
        dataStore.updateValues(SaveCredentialsAction(credentials))

    /**
     * Unlike saveCredentials, this returns a callback flow driven by the overload that takes the
     * producer scope.
     */
    override fun insertCredentials(credentials: SubscriptionCredentials) =
        callbackFlow { insertCredentials(credentials, this) }

    override fun getCredentials() = dataStore.mapFlow(ReadCredentialsAction)

    override fun loadInvoiceId(email: String) =
        callbackFlow { InvoiceIdLoader(this@SubscriptionRepositoryImpl, email)(this) }

    /**
     * Errors from the DataStore read are handed to OldStatusErrorHandler along with this
     * collector.
     */
    override fun getOldSubscriptionStatus(): Flow<String> = run {
        dataStore.mapFlow(PreferenceReader).catch { OldStatusErrorHandler().handle(this, it) }
    }

    /**
     * The request, the mapping to true only for an active subscription, and the fallback run only
     * when the flow is collected. A failure in the request or the mapping is emitted as false.
     */
    override fun getBluesnapSubscriptionStatus(credentials: SubscriptionCredentials): Flow<Boolean> = run {
        val builder = BluesnapStatusCoroutine(this@SubscriptionRepositoryImpl, credentials)
        val flow = flow<BluesnapOrder> { builder.emitTo(this) }
        val transformed = MappedBooleanFlow(flow)
        transformed.catch { BluesnapStatusFallback().handle(this, it) }
    }

    override fun getSubscriptionStatus(): Flow<Boolean> = dataStore.subscribeTo(SubscriptionStatusReader)

    override fun setSubscriptionStatus(isActive: Boolean) =
        dataStore.updateValues(SetSubscriptionFlagAction(isActive))

    /**
     * Each collection queries Firestore once, and any failure yields an empty string.
     */
    override fun getHtmlPaywall(): Flow<String> = run {
        val flow = flow<String> { HtmlPaywallCoroutine(this@SubscriptionRepositoryImpl).emitTo(this) }
        flow.catch { HtmlPaywallErrorFallback().handle(this, it) }
    }

    override fun getPaymentStatus(url: String) = run {
        val builder = PaymentStatusFlowBuilder(this@SubscriptionRepositoryImpl, url)
        val wrapped = RobokassaStatusFlow(flow { builder.emitTo(this) })
        wrapped.catch { PaymentStatusErrorHandler().handle(this, it) }
    }

    override fun fetchSubscriptionStatus(credentials: SubscriptionCredentials) = run {
        val fetcher = SubscriptionStatusFetcher(this@SubscriptionRepositoryImpl, credentials)
        val flow = flow { fetcher.emitTo(this) }
        val activeFlow = SubscriptionActiveFlow(flow)
        activeFlow.catch { SubscriptionStatusErrorHandler().handle(this, it) }
    }

    override fun removeCachedData() = dataStore.updateValues(RemoveCachedAction)

    /**
     * Keys are matched by name, so renaming a key string leaves values stored under the old name
     * unread.
     */
    companion object {
        val SUBSCRIPTION_STATUS_KEY =
            booleanPreferencesKey("key_subscription_status")
        val USER_EMAIL_KEY = stringPreferencesKey("key_user_email")
        val INVOICE_ID_KEY = stringPreferencesKey("key_invoice_id")
    }

    private object SubscriptionStatusReader : (Preferences) -> Boolean {
        override fun invoke(prefs: Preferences): Boolean {
            // A missing key reads as false, so a user with no stored status counts as not
            // subscribed.
            return prefs[SUBSCRIPTION_STATUS_KEY] ?: false
        }
    }
}
