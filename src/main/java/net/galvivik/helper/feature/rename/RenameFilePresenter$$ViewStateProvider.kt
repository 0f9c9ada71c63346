/*
 * Supplies Moxy with a new RenameFileViewState for RenameFilePresenter's commands to pass through
 * to the view.
 */
package net.galvivik.helper.feature.rename

import app.rename.RenameFileViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RenameFilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RenameFileViewState()
    }
}
