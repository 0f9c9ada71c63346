/*
 * Whenever the Firestore task fails, the exception is dropped and the same collection, values and
 * producer scope are passed to InsertCredentials.writeUserData.
 */
package app.subscription

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.channels.ProducerScope

internal class CollectionFailureListener(
    private val collection: CollectionReference,
    private val values: Map<String, Any?>,
    private val continuation: ProducerScope<*>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        InsertCredentials.writeUserData(collection = collection, values = values, continuation = continuation)
    }
}
