/*
 * Handles button clicks for either the video list or the sign-in dialog, choosing the branch by
 * the action code. ACTION_CONVERT starts conversion of the selected keys in the presenter's
 * coroutine scope. Any other code shows the paywall and then closes the dialog.
 */
package ui.files.video

import android.view.View
import kotlinx.coroutines.flow.launchIn
import androidx.fragment.app.Fragment
import moxy.presenterScope
import signin.SignInDialogFragment
import signin.SignInView

internal class VideoActionClickListener(
    private val action: Int,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_CONVERT -> {
                // The fragment must be a VideoFragment here, or the cast throws
                // ClassCastException.
                fragment as VideoFragment
                val presenter = fragment.presenter
                val selectedItems = presenter.selectedKeys
                // Conversion is started only when something is selected
                if (selectedItems.isNotEmpty()) {
                    presenter.converter.start(selectedItems).launchIn(presenter.presenterScope)
                }
                // Reset runs even when nothing was selected.
                presenter.reset()
            }
            else -> {
                // Any code other than ACTION_CONVERT requires a SignInDialogFragment, or this cast
                // throws.
                fragment as SignInDialogFragment
                val presenter = fragment.presenter
                (presenter.viewState as SignInView).showPaywall()
                (presenter.viewState as SignInView).close()
            }
        }
    }

    companion object {
        const val ACTION_CONVERT = 0
    }
}
