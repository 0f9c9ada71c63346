/*
 * Static helpers that wrap a source flow and listener into a LambdaFlow, and throw a messaged
 * NullPointerException on null.
 */
package androidx.lifecycle

import flows.LambdaFlow
import flows.SourceFlow
import transform.ThroughTransform

object FlowExtensions {

    @JvmStatic
    fun SourceFlow<*>.flatMapThrough(listener: (Any?) -> Any?): LambdaFlow<Any?> =
        LambdaFlow(ThroughTransform(null, listener, this))

    @JvmStatic
    fun checkNotNullMessage(value: Any?, message: String) {
        if (value == null)
            throw NullPointerException(message)
    }

}
