/*
 * Declares four Moxy view commands, each @OneExecution, so a reattached view is not sent them
 * again.
 */
package app.ui.mvp

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadView : MvpView {
    @OneExecution
    fun showDownloadQueue()

    @OneExecution
    fun showPermissionDenied()

    @OneExecution
    fun finishView()

    @OneExecution
    fun openIntent(intent: Intent)
}
