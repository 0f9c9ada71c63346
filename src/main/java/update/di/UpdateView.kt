package update.di

import android.content.Intent
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * OneExecution commands are not replayed on reattach; showError is kept for new views.
 */
interface UpdateView : MvpView {
    @OneExecution
    fun updateProgress(progress: Int)

    @OneExecution
    fun requestPermission(isEnabled: Boolean)

    @OneExecution
    fun showPermissionDialog(isVisible: Boolean)

    @OneExecution
    fun installApp(intent: Intent)

    @AddToEndSingle
    fun showError()

    @OneExecution
    fun showProgress()

    @OneExecution
    fun showConnectionError(isVisible: Boolean)
}
