package app.subscription

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends the invoice id read from the "users" collection, or an empty string when no document is found.
 */
internal class InvoiceIdLoader(
    private val repository: SubscriptionRepositoryImpl,
    private val email: String
) : suspend (ProducerScope<String>) -> Unit {
    /**
     * The producer stays open until the collector cancels, because awaitClose keeps it suspended
     * after the Firestore listener is registered.
     */
    override suspend fun invoke(scope: ProducerScope<String>) {
        val task = repository.firestore.collection("users").whereEqualTo("email", email).get()
        task.addOnSuccessListener { document ->
            if (document.isEmpty || document.documents.isEmpty()) {
                scope.trySend("")
            } else {
                // If the first document has no "invoiceId" field, nothing is sent and the flow
                // stays open with no value.
                document.documents.firstOrNull()?.get("invoiceId")?.let { scope.trySend(it.toString()) }
            }
        }.addOnFailureListener { scope.close(it) }
        scope.awaitClose {}
    }
}
