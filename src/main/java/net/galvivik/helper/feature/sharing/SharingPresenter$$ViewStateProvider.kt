/*
 * Supplies Moxy with a new SharingViewState for SharingPresenter's commands to pass through to the
 * view.
 */
package net.galvivik.helper.feature.sharing

import sharing.SharingViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SharingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SharingViewState()
    }
}
