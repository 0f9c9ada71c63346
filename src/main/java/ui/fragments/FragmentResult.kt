package ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/**
 * Registers the listener configured in [block] for every collected request key, on the child
 * fragment manager when the key is marked so and on the parent fragment manager otherwise.
 */
fun Fragment.configureResultListeners(block: ResultConfig.() -> Unit) {
    val config = ResultConfig().apply(block)
    // Only keys present in the map are registered, so a key never added gets no listener; a false
    // value selects the parent manager.
    for ((key, useChildManager) in config.useChildManagerKeys) {
        val manager = if (useChildManager) childFragmentManager else parentFragmentManager
        manager.setFragmentResultListener(
            key,
            this,
            FragmentResultListener(config.listener)
        )
    }
}

/**
 * Hands the collected request keys to the configured registrar, dispatching each result to the
 * listener added for its key.
 */
fun listenForResults(block: ResultListenerBuilder.() -> Unit) {
    val config = ResultListenerBuilder().apply(block)
    // The registrar is handed only the keys that have listeners; a result for any other key is
    // ignored by the null-safe lookup.
    config.registrar.invoke(config.listeners.keys) { key, bundle ->
        config.listeners[key]?.invoke(bundle)
    }
}

/**
 * Sends [bundle] as the result for [key] through the fragment's parent fragment manager.
 */
fun sendResult(bundle: Bundle, fragment: Fragment, key: String) {
    // Results go through the parent manager, so only listeners registered there for this key
    // receive them.
    fragment.parentFragmentManager.setFragmentResult(key, bundle)
}

/**
 * Send result without any data attached
 */
fun sendEmptyResult(fragment: Fragment, key: String) {
    sendResult(bundle = Bundle.EMPTY, fragment = fragment, key = key)
}
