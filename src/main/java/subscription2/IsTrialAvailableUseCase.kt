/*
 * Reports whether a trial can be offered: each call of the producer lambda wraps a new
 * getCredentials flow in TrialAvailableFlow.
 */
package subscription2

import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import storage.KeyValueStore

class IsTrialAvailableUseCase(
    private val repository: KeyValueStore
) : AbstractFlowBuilder<Boolean>() {

    private val flow: () -> Flow<Boolean> = {
        TrialAvailableFlow(
            repository.getCredentials()
        )
    }

    override fun producer() = flow
}
