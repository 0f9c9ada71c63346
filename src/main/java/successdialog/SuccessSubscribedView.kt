/*
 * Commands the presenter sends to the dialog; each runs once and is never replayed on reattach.
 */
package successdialog

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SuccessSubscribedView : MvpView {
    @OneExecution
    fun openIntent(intent: Intent)

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun notifyDismissed()
}
