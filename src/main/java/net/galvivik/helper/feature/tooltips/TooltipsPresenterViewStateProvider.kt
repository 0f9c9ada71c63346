package net.galvivik.helper.feature.tooltips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tooltips.TooltipsViewState

// Moxy resolves this provider by the "$$ViewStateProvider" suffix of the presenter's class name.
class `TooltipsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy calls this for each presenter instance, so every presenter gets its own fresh view
     * state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return TooltipsViewState()
    }
}
