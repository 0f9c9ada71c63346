/*
 * Declares subscription, credential, paywall and payment storage operations, each returning a Flow
 * that carries its result, or Unit where only completion matters.
 */
package storage

import subscription2.GetCredentialsUseCase
import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.Flow

interface KeyValueStore {
    /**
     * Turns a URL into a credentials result rather than a plain status.
     */
    fun getPaymentStatus(
        url: String
    ): Flow<GetCredentialsUseCase.CredentialsResult>

    fun saveCredentials(
        credentials: SubscriptionCredentials
    ): Flow<Unit>

    fun fetchSubscriptionStatus(
        credentials: SubscriptionCredentials
    ): Flow<Boolean>

    fun getCredentials(): Flow<SubscriptionCredentials>

    fun getOldSubscriptionStatus(): Flow<String>

    fun getBluesnapSubscriptionStatus(
        credentials: SubscriptionCredentials
    ): Flow<Boolean>

    fun removeCachedData(): Flow<Unit>


    /**
     * Unlike saveCredentials, gives a Boolean result instead of Unit.
     */
    fun insertCredentials(
        credentials: SubscriptionCredentials
    ): Flow<Boolean>



    fun loadInvoiceId(
        email: String
    ): Flow<String>
    /**
     * Returns a one-shot read like the others, not a typed stream.
     */
    fun getHtmlPaywall(): Flow<String>
    fun setSubscriptionStatus(isActive: Boolean): Flow<Unit>
    fun getSubscriptionStatus(): Flow<Boolean>
}
