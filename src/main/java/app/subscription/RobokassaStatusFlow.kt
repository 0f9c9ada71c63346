/*
 * Wraps an order flow so that collecting it collects the upstream once and converts each order
 * into a credentials result.
 */
package app.subscription

import subscription3.SubscriptionCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.domain.entities.responses.RobokassaOrder
import subscription2.GetCredentialsUseCase

/**
 * Maps each [RobokassaOrder] to a [GetCredentialsUseCase.CredentialsResult]
 */
internal class RobokassaStatusFlow(
    private val upstream: Flow<RobokassaOrder>
) : Flow<GetCredentialsUseCase.CredentialsResult> {

    override suspend fun collect(collector: FlowCollector<GetCredentialsUseCase.CredentialsResult>) {
        upstream.collect(object : FlowCollector<RobokassaOrder> {
            override suspend fun emit(value: RobokassaOrder) {
                // Both conditions are needed, so success=true with a null subscription still
                // yields an error.
                val result = if (value.success && value.subscription != null) {
                    val subscription = value.subscription!!
                    // The subscription's id becomes the invoice id, paired with the subscription's
                    // email.
                    GetCredentialsUseCase.CredentialsResult.CredentialsSuccess(
                        SubscriptionCredentials(
                            invoiceId = subscription.id,
                            email = subscription.email
                        )
                    )
                } else {
                    // A failed order carries no detail here, so every failure gets the same fixed
                    // message.
                    GetCredentialsUseCase.CredentialsResult.CredentialsError("Service error")
                }

                // Emits in the upstream's order, one result per order.
                collector.emit(result)
            }
        })
    }
}
