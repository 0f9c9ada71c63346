/*
 * Click listener shared by two dialogs. Index 0 casts the fragment to YtFeedNoticeDialog and
 * closes it through its presenter's view state. Any other index casts it to
 * SuccessSubscribedDialog, so a mismatched pair throws ClassCastException.
 */
package app.exitflow

import android.view.View
import moxy.MvpAppCompatDialogFragment
import successdialog.SuccessSubscribedDialog

class RibbonClickListener(
    private val fragment: MvpAppCompatDialogFragment, private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> (fragment as YtFeedNoticeDialog).presenter.viewState.close()
            else -> (fragment as SuccessSubscribedDialog).presenter.viewState.closeDialog()
        }
    }
}
