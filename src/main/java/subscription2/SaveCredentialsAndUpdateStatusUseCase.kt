package subscription2

import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import subscription3.SubscriptionCredentials
import storage.KeyValueStore

class SaveCredentialsAndUpdateStatusUseCase(
    private val repository: KeyValueStore
) : AbstractParamFlowBuilder<SubscriptionCredentials, SaveCredentialsAndUpdateStatusUseCase.SubscriptionStatus>() {

    /**
     * Steps run in order: save the credentials, then set the flag, then insert the credentials
     * into the users collection; each waits on the previous flow.
     */
    private val flow: (SubscriptionCredentials) -> Flow<SubscriptionStatus> = { credentials: SubscriptionCredentials ->
        val savedFlow = credentials
            .let(repository::saveCredentials)
        val flagFlow = savedFlow.flatMapLatest { repository.setSubscriptionStatus(true) }
        val updateFlow = flagFlow.flatMapLatest { repository.insertCredentials(credentials) }

        StatusFlow(updateFlow)
            .catch {
                emit(SubscriptionStatus.TrialUnavailable)
            }
    }

    override fun producer() = flow

    sealed class SubscriptionStatus {
        object TrialAvailable : SubscriptionStatus()
        object TrialUnavailable : SubscriptionStatus()
    }
}
