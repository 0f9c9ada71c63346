package app.subscription

import kotlinx.coroutines.flow.FlowCollector
import subscription2.GetCredentialsUseCase

internal class PaymentStatusErrorHandler {
    suspend fun handle(collector: FlowCollector<GetCredentialsUseCase.CredentialsResult>, error: Throwable) {
        // HTTP errors take their message from nested fields, falling back to "Service
        // error" when any part is null.
        val message = if (error is retrofit2.HttpException) {
            error.response()?.errorBody()?.string() ?: "Service error"
        } else {
            error.message ?: "Service error"
        }
        collector.emit(GetCredentialsUseCase.CredentialsResult.CredentialsError(message))
    }
}
