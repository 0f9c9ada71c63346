/*
 * Moxy view state provider that hands the onboarding presenter its view state.
 */
package net.galvivik.helper.feature.onboarding

import app.onboarding.OnboardingViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Supplies the view state that replays the current page and its dot on re-attach.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call returns a fresh instance, so no state object is shared.
        return OnboardingViewState()
    }
}
