package app.subscription

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import subscription3.SubscriptionCredentials

// Updates the user document found by the e-mail, or adds a new one when none is found.
suspend fun SubscriptionRepositoryImpl.insertCredentials(
    credentials: SubscriptionCredentials,
    statusProducer: ProducerScope<Boolean>,
) {
    // The same map is written on both the add and update paths, so either way the document holds
    // invoiceId and email.
    val data = mapOf("invoiceId" to credentials.invoiceId, "email" to credentials.email)
    val collection = firestore.a("users")
    collection.e(credentials.email).a()
        .addOnSuccessListener {
            val snapshot = it.firstOrNull()
            // An empty result, or a first snapshot without an id, takes the add path; the return
            // keeps the update below from also running.
            if (snapshot?.id == null) {
                collection.f(data)
                    .addOnSuccessListener { statusProducer.trySend(true) }
                    .addOnFailureListener { statusProducer.close(it) }
                return@addOnSuccessListener
            }
            // Only the first matching document is updated; any further matches are left unchanged.
            val documentByEmailRef = it.first().id
            val documentRefByEmail = collection.g(documentByEmailRef)
            documentRefByEmail.i(data)
                .addOnSuccessListener { statusProducer.trySend(true) }
                .addOnFailureListener { collection.f(data) }
        }
        .addOnFailureListener {
            collection.f(data)
                .addOnSuccessListener { statusProducer.trySend(true) }
                .addOnFailureListener { statusProducer.close(it) }
        }
    // Suspends until statusProducer is closed; UnitBlock runs nothing on close.
    awaitClose(UnitBlock)
}
