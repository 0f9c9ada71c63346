/*
 * Maps each Boolean from the upstream flow to a SubscriptionStatus as it is collected: true
 * becomes TrialAvailable and false becomes TrialUnavailable. Nothing runs until collect is called,
 * and the inner collector only forwards values, so their order and count match the upstream.
 */
package subscription2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import subscription2.SaveCredentialsAndUpdateStatusUseCase.SubscriptionStatus

class StatusFlow(
    private val upstream: Flow<Boolean>
) : Flow<SubscriptionStatus> {

    override suspend fun collect(collector: FlowCollector<SubscriptionStatus>) {
        upstream.collect(
            StatusCollector(collector)
        )
    }

    private class StatusCollector(
        private val collector: FlowCollector<SubscriptionStatus>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            collector.emit(
                if (value) {
                    SubscriptionStatus.TrialAvailable
                } else {
                    SubscriptionStatus.TrialUnavailable
                }
            )
        }
    }
}
