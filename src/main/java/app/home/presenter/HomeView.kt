/*
 * Declares the home screen's view commands for a Moxy presenter. AddToEndSingle methods keep their
 * latest call to replay when a view reattaches, while OneExecution ones run once, which fits
 * navigation, toasts and per-second timer ticks.
 */
package app.home.presenter

import androidx.fragment.app.FragmentManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface HomeView : MvpView {

    @AddToEndSingle fun setProVersionButtonVisibility(visible: Boolean)

    @AddToEndSingle fun updateProVersionButton(text: String, clickable: Boolean)

    @OneExecution fun openLogin(url: String)

    @OneExecution fun clearEditText()

    /**
     * Banner visibility is kept for reattached views, so hiding it with false persists across
     * recreation.
     */
    @AddToEndSingle fun initTimerBanner(visible: Boolean)

    @OneExecution fun updateTimer(remainingTime: String)

    @OneExecution fun openBrowser(url: String)

    @OneExecution fun showSettings(redirectFrom: String)

    @OneExecution fun showInvalidLinkToast()

    @OneExecution fun closeSupport()

    @OneExecution fun openRemoveDuplicatesTutorial()

    @OneExecution fun showSubscriptionDialog(action: (fragmentManager: FragmentManager) -> Unit)

    @OneExecution fun showTutorial()

    @AddToEndSingle fun showTipHowToRemoveDuplicates()

    @AddToEndSingle fun showTipHowToUse()

    @OneExecution fun closeBrowser()

    @OneExecution fun hideKeyboard()

    @OneExecution fun closeSettings()
}
