package net.galvivik.helper.feature.update.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import update.di.InstallViewState

// Moxy resolves this provider by the "$$ViewStateProvider" suffix of the presenter's class name.
class `UpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy calls this for each presenter instance, so every presenter gets its own fresh view
     * state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return InstallViewState()
    }
}
