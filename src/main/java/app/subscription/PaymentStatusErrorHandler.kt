package app.subscription

import kotlinx.coroutines.flow.FlowCollector
import subscription2.GetCredentialsUseCase

private class PaymentStatusErrorHandler {
    suspend fun handle(collector: FlowCollector<GetCredentialsUseCase.CredentialsResult>, error: Throwable) {
        // Errors of type op.l_2 take their message from nested fields, falling back to "Service
        // error" when any part is null.
        val message = if (error is op.l_2) {
            error.a?.c?.e() ?: "Service error"
        } else {
            error.message ?: "Service error"
        }
        collector.emit(GetCredentialsUseCase.CredentialsResult.CredentialsError(message))
    }
}
