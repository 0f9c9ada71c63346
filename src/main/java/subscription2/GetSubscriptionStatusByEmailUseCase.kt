package subscription2

import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import subscription3.SubscriptionCredentials
import storage.KeyValueStore

class GetSubscriptionStatusByEmailUseCase(
    private val repository: KeyValueStore
) : AbstractParamFlowBuilder<String, Boolean>() {

    private val statusByEmail: (String) -> Flow<Boolean> = { email ->
        repository.getStoredString(email).flatMapLatest {
            // No stored value for this e-mail means no subscription
            if (it.isEmpty())
                flowOf(false)
            else {
                val credentials = SubscriptionCredentials(it, email)
                // The credentials are observed first, then removed. A successful removal reports
                // true. Otherwise the stored value is read back.
                repository.observeValue(credentials).flatMapLatest { cred ->
                    repository.removeValue(credentials).flatMapLatest { ru ->
                        if (ru)
                            flowOf(true)
                        else
                            repository.readValue(credentials)
                    }
                }.flatMapLatest {
                    // Every result from the chain above is passed to setFlag, and its flow becomes
                    // the final status.
                    repository.setFlag(it)
                }
            }
        }
    }

    override fun producer(): (String) -> Flow<Boolean> {
        return statusByEmail
    }
}
