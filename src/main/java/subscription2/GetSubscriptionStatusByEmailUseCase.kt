package subscription2

import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import subscription3.SubscriptionCredentials
import storage.KeyValueStore

class GetSubscriptionStatusByEmailUseCase(
    private val repository: KeyValueStore
) : AbstractParamFlowBuilder<String, Boolean>() {

    private val statusByEmail: (String) -> Flow<Boolean> = { email ->
        repository.loadInvoiceId(email).flatMapLatest {
            // No stored value for this e-mail means no subscription
            if (it.isEmpty())
                flowOf(false)
            else {
                val credentials = SubscriptionCredentials(it, email)
                // The credentials are saved first. A true Bluesnap status reports true.
                // Otherwise the status is fetched.
                repository.saveCredentials(credentials).flatMapLatest { cred ->
                    repository.getBluesnapSubscriptionStatus(credentials).flatMapLatest { ru ->
                        if (ru)
                            flowOf(true)
                        else
                            repository.fetchSubscriptionStatus(credentials)
                    }
                }.flatMapLatest {
                    // Every result from the chain above is stored, then becomes the final status.
                    repository.setSubscriptionStatus(it).map { _ -> it }
                }
            }
        }
    }

    override fun producer(): (String) -> Flow<Boolean> {
        return statusByEmail
    }
}
