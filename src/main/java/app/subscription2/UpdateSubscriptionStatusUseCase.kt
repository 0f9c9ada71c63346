package app.subscription2

import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import storage.KeyValueStore

class UpdateSubscriptionStatusUseCase(
    private val dataSource: KeyValueStore
) : AbstractFlowBuilder<Unit>() {

    /**
     * One supplier instance is shared, so every call to producer returns the same function.
     */
    private val flowSupplier = FlowSupplier()

    override fun producer(): () -> Flow<Unit> = flowSupplier

    private inner class FlowSupplier : () -> Flow<Unit> {
        override fun invoke(): Flow<Unit> {
            // Each new credentials snapshot cancels the work for the previous one via
            // flatMapLatest, so only the latest credentials set the flag. A true from the Bluesnap status
            // skips fetchSubscriptionStatus and sets the flag to true directly.
            return FilteredFlow(dataSource.getCredentials())
                .flatMapLatest { credentials ->
                    dataSource.getBluesnapSubscriptionStatus(credentials)
                        .flatMapLatest { clashed -> if (clashed) flowOf(true) else dataSource.fetchSubscriptionStatus(credentials) }
                }
                .flatMapLatest { isReferralClashed -> dataSource.setSubscriptionStatus(isReferralClashed) }
        }
    }
}
