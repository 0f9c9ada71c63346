/*
 * Routes a click to the dialog's view state: show confirmation first, then close.
 */
package disableads

import android.view.View

class DisableAdsClickListener(private val dialog: DisableAdsDialog):
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.presenter.viewState.showConfirmation()
        dialog.presenter.viewState.close()
    }

}
