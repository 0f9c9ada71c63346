/*
 * Per-key result handlers for listenForResults, which hands their keys to registrar. A repeated
 * key overwrites the earlier handler, and the default registrar registers nothing.
 */
package ui.fragments

import android.os.Bundle

class ResultListenerBuilder {
    val listeners = mutableMapOf<String, (Bundle) -> Unit>()
    var registrar: (Set<String>, (String, Bundle) -> Unit) -> Unit = NoOpRegistrar

    fun addListener(requestKey: String, listener: (Bundle) -> Unit) {
        listeners[requestKey] = listener
    }

    private object NoOpRegistrar : (Set<String>, (String, Bundle) -> Unit) -> Unit {
        override fun invoke(keys: Set<String>, listener: (String, Bundle) -> Unit) {
            // noop
        }
    }
}
