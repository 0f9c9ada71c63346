package app.subscription2

import subscription3.SubscriptionCredentials
import app.helper.AbstractFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import storage.KeyValueStore
import updates.UpdateChecker

class UpdateCredentialsUseCase(private val useCase: KeyValueStore): AbstractFlowBuilder<Unit>(), UpdateChecker {

    override fun observe() = build()

    /**
     * The snapshot's invoiceId is replaced by the string stored under its email; if that lookup
     * yields an empty string, the pair is dropped before saveCredentials. Each newer snapshot or
     * lookup cancels the work still running for the previous one.
     */
    override fun producer(): () -> Flow<Unit> = {
        useCase
            .getCredentials()
            .let(::CredentialsFilterFlow)
            .flatMapLatest { credentials -> useCase
                .loadInvoiceId(credentials.email)
                .map { stored ->
                    SubscriptionCredentials(
                        invoiceId = stored,
                        email = credentials.email,
                    )
                }
            }
            .let(::CredentialsEmptyFilterFlow)
            .flatMapLatest(useCase::saveCredentials)
    }

}
