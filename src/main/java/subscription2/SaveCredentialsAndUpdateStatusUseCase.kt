package subscription2

import androidx.datastore.preferences.protobuf.l1_2
import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import subscription3.SubscriptionCredentials
import storage.KeyValueStore

class SaveCredentialsAndUpdateStatusUseCase(
    private val repository: KeyValueStore
) : AbstractParamFlowBuilder<SubscriptionCredentials, SaveCredentialsAndUpdateStatusUseCase.SubscriptionStatus>() {

    /**
     * Steps run in order: observe the saved value, then set the flag, then read the stored flag
     * back; each waits on the previous flow.
     */
    private val flow: (SubscriptionCredentials) -> Flow<SubscriptionStatus> = { credentials: SubscriptionCredentials ->
        val savedFlow = credentials
            .let(repository::observeValue)
        val flagFlow = l1_2.k({ repository.setFlag(true) }, savedFlow)
        val updateFlow = l1_2.k({ repository.getStoredFlag(credentials) }, flagFlow)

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
