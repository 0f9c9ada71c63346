package net.galvivik.helper.feature.subscription.presentation.auth.another

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import app.signin.MessageViewState

// Moxy locates this provider by its generated class name
class `SignInEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a fresh MessageViewState; no instance is reused across calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MessageViewState()
}
