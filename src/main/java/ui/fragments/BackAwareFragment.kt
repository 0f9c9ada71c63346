/*
 * Moxy fragment base that lets subclasses intercept back presses through consumesBackPress and
 * relays fragment results for several keys to one listener. While resumed it keeps a fresh back
 * callback on the activity's dispatcher, and onPause removes it.
 */
package ui.fragments

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatFragment

abstract class BackAwareFragment(@LayoutRes layout: Int) : MvpAppCompatFragment(layout) {

    private var backCallback: OnBackPressedCallback? = null

    /**
     * Override in subclass to intercept back press.
     *
     * @return true if fragment handled the back press.
     */
    open fun consumesBackPress(): Boolean {
        return false
    }

    fun listenFragmentResults(
        requestKeys: Set<String>,
        listener: (requestKey: String, bundle: Bundle) -> Unit
    ) {
        // Each key is registered on both the child and parent managers, so results from this
        // fragment's dialogs and from sibling fragments reach the listener; a later call for the
        // same key replaces the earlier listener.
        for (requestKey in requestKeys) {
            childFragmentManager.setFragmentResultListener(requestKey, this) { resultKey, bundle ->
                listener.invoke(resultKey, bundle)
            }
            parentFragmentManager.setFragmentResultListener(requestKey, this) { resultKey, bundle ->
                listener.invoke(resultKey, bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Delegate back press to fragment
                isEnabled = consumesBackPress()
                if (!isEnabled) {
                    this@BackAwareFragment.activity?.onBackPressed()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback!!)
    }

    override fun onPause() {
        super.onPause()
        backCallback?.remove()
    }
}
