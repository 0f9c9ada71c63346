/*
 * Gives Moxy a new DeleteFileViewState for DeleteFilePresenter on each getViewState call.
 */
package net.galvivik.helper.feature.delete

import delete.DeleteFileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeleteFilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DeleteFileViewState()
    }
}
