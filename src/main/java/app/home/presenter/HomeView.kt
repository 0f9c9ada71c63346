package app.home.presenter

import androidx.fragment.app.FragmentManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * AddToEndSingle commands keep only their latest call for replay to new views; OneExecution
 * commands run once and are not replayed.
 */
interface HomeView : MvpView {

    @AddToEndSingle fun setProgressVisible(visible: Boolean)

    @AddToEndSingle fun showMessage(message: String, isSuccess: Boolean)

    @OneExecution fun showError(message: String)

    @OneExecution fun showRateDialog()

    @AddToEndSingle fun setTimerActive(active: Boolean)

    @OneExecution fun showTimerText(text: String)

    @OneExecution fun showTitle(title: String)

    @OneExecution fun showUrl(url: String)

    @OneExecution fun hideKeyboard()

    @OneExecution fun showEmptyState()

    @OneExecution fun showContent()

    /**
     * One-shot, so the action runs against whichever view is attached at that moment only.
     */
    @OneExecution fun withFragmentManager(action: (fragmentManager: FragmentManager) -> Unit)

    @OneExecution fun showRetryError()

    @AddToEndSingle fun hideBanner()

    @AddToEndSingle fun showLoading()

    @OneExecution fun hideProgress()

    @OneExecution fun dismissDialog()

    @OneExecution fun showSettings()
}
