/*
 * Wraps the store's payment-status lookup as a parameterised flow builder: the producer hands each
 * URL straight to getPaymentStatus and exposes its flow of CredentialsResult.
 */
package subscription2

import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import subscription3.SubscriptionCredentials
import storage.KeyValueStore

class GetCredentialsUseCase(
    private val repository: KeyValueStore
) : AbstractParamFlowBuilder<String, GetCredentialsUseCase.CredentialsResult>() {

    sealed class CredentialsResult {
        data class CredentialsSuccess(val credentials: SubscriptionCredentials) : CredentialsResult()
        data class CredentialsError(val message: String) : CredentialsResult()
    }

    /**
     * Built once per instance, so every producer() call returns this same lambda.
     */
    private val fetchCredentials: (String) -> Flow<CredentialsResult> = { url ->
        repository.getPaymentStatus(url)
    }

    override fun producer(): (String) -> Flow<CredentialsResult> {
        return fetchCredentials
    }
}
