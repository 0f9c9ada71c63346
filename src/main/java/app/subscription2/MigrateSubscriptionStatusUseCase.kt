package app.subscription2

import androidx.lifecycle.b1_2
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import storage.KeyValueStore

class MigrateSubscriptionStatusUseCase(
    private val useCase: KeyValueStore
): AbstractFlowBuilder<Unit>() {

    /**
     * Each value from observeChanges is mapped to a flag that is true only for exactly "true" or
     * "A"; a newer value cancels the pending setFlag.
     */
    override val flow: () -> Flow<Unit> = {
        b1_2.b(useCase.clearAll()) { _: String -> useCase.observeChanges() }
            .flatMapLatest { useCase.setFlag(it == "true" || it == "A") }
    }

}
