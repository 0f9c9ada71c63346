/*
 * Stores a subscriber's invoice id and e-mail in the Firestore "users" collection and reports the
 * result through a channel producer. A query by e-mail picks the path: a matching document is
 * updated, while no match or a failed query adds a new document. Successful writes send true,
 * failed adds close the producer with the error, and the function suspends until the producer
 * closes.
 */
package app.subscription

import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import subscription3.SubscriptionCredentials

// Updates the user document found by the e-mail, or adds a new one when none is found.
internal suspend fun SubscriptionRepositoryImpl.insertCredentials(
    credentials: SubscriptionCredentials,
    statusProducer: ProducerScope<Boolean>,
) {
    val data = mapOf("invoiceId" to credentials.invoiceId, "email" to credentials.email)
    val collection = firestore.collection("users")
    collection.whereEqualTo("email", credentials.email).get()
        .addOnSuccessListener {
            val snapshot = it.firstOrNull()
            // An empty query result makes firstOrNull return null, so a search with no match takes
            // the add branch.
            if (snapshot?.id == null) {
                collection.add(data)
                    .addOnSuccessListener { statusProducer.trySend(true) }
                    .addOnFailureListener { statusProducer.close(it) }
                return@addOnSuccessListener
            }
            val documentByEmailRef = it.first().id
            val documentRefByEmail = collection.document(documentByEmailRef)
            documentRefByEmail.update(data)
                .addOnSuccessListener { statusProducer.trySend(true) }
                .addOnFailureListener(CollectionFailureListener(collection, data, statusProducer))
        }
        .addOnFailureListener {
            collection.add(data)
                .addOnSuccessListener { statusProducer.trySend(true) }
                .addOnFailureListener { statusProducer.close(it) }
        }
    // Keeps the coroutine suspended until the producer is closed or cancelled; UnitBlock gives it
    // nothing to run on close.
    statusProducer.awaitClose(UnitBlock)
}

internal object InsertCredentials {
    /**
     * Adds the user document with these values; the producer hears true once it is written, or
     * closes with the failure.
     */
    fun writeUserData(collection: CollectionReference, values: Map<String, Any?>, continuation: ProducerScope<*>) {
        collection.add(values)
            .addOnSuccessListener {
                @Suppress("UNCHECKED_CAST")
                (continuation as ProducerScope<Boolean>).trySend(true)
            }
            .addOnFailureListener { continuation.close(it) }
    }
}
