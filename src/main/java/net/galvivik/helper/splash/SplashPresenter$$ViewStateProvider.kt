/*
 * Gives Moxy a new DownloadViewState to record commands for the splash presenter's view.
 */
package net.galvivik.helper.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view.DownloadViewState

open class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DownloadViewState()
    }
}
