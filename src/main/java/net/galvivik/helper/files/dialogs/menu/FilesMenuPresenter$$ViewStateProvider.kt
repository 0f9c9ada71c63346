/*
 * Gives the view state for FilesMenuPresenter by returning a new ShareViewState on each
 * getViewState call.
 */
package net.galvivik.helper.files.dialogs.menu

import app.files.menu.ShareViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FilesMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ShareViewState()
    }
}
