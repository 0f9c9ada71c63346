package update.di

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * OneExecution commands are not replayed on reattach; showNoUpdate is kept for new views.
 */
interface UpdateView : MvpView {
    @OneExecution
    fun showErrorCode(code: Int)

    @OneExecution
    fun setUpdateButtonEnabled(enabled: Boolean)

    @OneExecution
    fun setLoadingVisible(visible: Boolean)

    @OneExecution
    fun openInstallIntent(intent: Intent)

    @AddToEndSingle
    fun showNoUpdate()

    @OneExecution
    fun showDownloadStarted()
}
