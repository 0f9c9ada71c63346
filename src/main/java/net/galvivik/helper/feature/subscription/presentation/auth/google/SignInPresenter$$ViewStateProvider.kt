/*
 * Supplies Moxy with a new SignInViewState, which keeps commands sent to SignInView and replays
 * them when a view reattaches.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.google

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import signin.SignInViewState

open class `SignInPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignInViewState()
}
