/*
 * Settings for configureResultListeners: one listener shared by all keys, a per-key choice of
 * child or parent manager, and a default that ignores results.
 */
package ui.fragments

import android.os.Bundle

class ResultConfig {
    var listener: (String, Bundle) -> Unit = NoOpResultListener
    val useChildManagerKeys = mutableMapOf<String, Boolean>()
    fun addChildKey(key: String) {
        useChildManagerKeys[key] = true
    }

    private object NoOpResultListener : (String, Bundle) -> Unit {
        override fun invoke(requestKey: String, bundle: Bundle) {
            // noop
        }
    }
}
