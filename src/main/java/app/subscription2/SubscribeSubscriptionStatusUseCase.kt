package app.subscription2

import feature.FeatureFlag
import feature.HasFeatureUseCase
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.dialog.SelectionMode
import storage.KeyValueStore

/**
 * Observes the subscription status while the subscription feature is available.
 *
 * @property useCase The key-value store used to read the subscription flag.
 */
class SubscribeSubscriptionStatusUseCase(
    private val useCase: KeyValueStore,
    private val subscriptionSource: HasFeatureUseCase,
): AbstractFlowBuilder<SelectionMode>() {

    /**
     * Builds the flow that combines the feature check with the stored subscription flag
     * and emits the current status.
     *
     * - Emits [SelectionMode.NONE] while the subscription feature is unavailable.
     * - Otherwise, emits [SelectionMode.ACTIVE] / [SelectionMode.INACTIVE] from the stored flag.
     */
    override fun producer(): () -> Flow<SelectionMode> = {
        (
            subscriptionSource
                .invoke(FeatureFlag.SUBSCRIPTION)
                .flatMapLatest {
                    // A new feature emission cancels the previous inner flow, so flag updates stop
                    // as soon as the feature turns unavailable.
                    return@flatMapLatest when(it) {
                        // Any non-true value, including false, falls to NONE regardless of the
                        // stored flag.
                        true -> useCase
                            .getSubscriptionStatus()
                            .map {  if (it) SelectionMode.ACTIVE else SelectionMode.INACTIVE }
                        else -> flowOf(SelectionMode.NONE)
                    }
                }
        ).distinctUntilChanged()
    }

}
