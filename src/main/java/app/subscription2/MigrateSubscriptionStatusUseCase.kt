package app.subscription2

import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import storage.KeyValueStore
import updates.PromoSource

class MigrateSubscriptionStatusUseCase(
    private val useCase: KeyValueStore
): AbstractFlowBuilder<Unit>(), PromoSource {

    override fun observe() = build()

    /**
     * The first old status value (none once a Boolean status is stored) is dropped from the store
     * and mapped to a flag that is true only for exactly "true" or "A"; take(1) keeps the change
     * the removal itself makes from overwriting it.
     */
    override fun producer(): () -> Flow<Unit> = {
        useCase.getOldSubscriptionStatus().take(1)
            .flatMapLatest { old: String -> useCase.removeCachedData().map { old } }
            .flatMapLatest { useCase.setSubscriptionStatus(it == "true" || it == "A") }
    }

}
