/*
 * Loads the paywall HTML from the first document of the Firestore paywall collection and emits it.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal class HtmlPaywallCoroutine(
    private val repository: SubscriptionRepositoryImpl
) {
    suspend fun emitTo(below: FlowCollector<String>) {
        val collection = repository.firestore.collection("paywall").get().await()
        // Throws if the collection is empty or the html field is missing or not a String; the
        // repository's catch then emits an empty string.
        val html = collection.documents.get(0).get("html") as String
        below.emit(html)
    }
}
