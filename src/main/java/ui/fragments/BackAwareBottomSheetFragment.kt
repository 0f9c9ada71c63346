/*
 * Moxy bottom sheet that, while resumed, keeps a back callback that passes each back press on to
 * the activity's onBackPressed. A new callback is added in onResume and removed in onPause.
 */
package ui.fragments

import androidx.activity.OnBackPressedCallback
import moxy.MvpBottomSheetDialogFragment

abstract class BackAwareBottomSheetFragment : MvpBottomSheetDialogFragment() {

    private var backCallback: OnBackPressedCallback? = null

    override fun onResume() {
        super.onResume()
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disable this callback so the activity handles the back press itself
                isEnabled = false
                if (!isEnabled) {
                    this@BackAwareBottomSheetFragment.activity?.onBackPressed()
                }
            }
        }
        // Tying it to this lifecycle also lets the dispatcher drop it on destroy.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback!!)
    }

    override fun onPause() {
        super.onPause()
        backCallback?.remove()
    }
}
