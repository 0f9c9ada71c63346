package app.subscription

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

private class CollectionFailureListener(
    private val collection: r9.b_2,
    private val values: Map<String, Any?>,
    private val continuation: ProducerScope<*>
) : OnFailureListener {
    /**
     * A failed collection operation is answered by writing the user data again with the same
     * values and scope.
     */
    override fun onFailure(exception: Exception) {
        InsertCredentials.writeUserData(collection = collection, values = values, continuation = continuation)
    }
}
