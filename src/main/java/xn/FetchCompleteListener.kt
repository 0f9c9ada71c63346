/*
 * Adapts a Tasks completion callback to the ProducerScope it was given.
 */
package xn

import api.ApiConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.ProducerScope

/**
 * Ends the fetch flow of RemoteConfigImpl: a finished fetch emits the reader over the activated
 * values, a failed one closes the flow with its exception, which the flow's catch turns into the
 * reader over the cached values.
 */
class FetchCompleteListener(
    private val scope: ProducerScope<ApiConfig>,
    private val reader: RemoteConfigValueReader
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        // Success is read from isSuccessful alone; the task's Boolean result is not consulted.
        if (task.isSuccessful) {
            // trySend is used because onComplete cannot suspend. Closing right after it makes the
            // flow end after its single value.
            scope.trySend(reader)
            scope.close()
        } else {
            scope.close(task.exception)
        }
    }
}
