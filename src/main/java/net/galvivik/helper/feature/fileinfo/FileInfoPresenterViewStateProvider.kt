/*
 * Gives Moxy a new FileInfoViewState for FileInfoPresenter on each getViewState call.
 */
package net.galvivik.helper.feature.fileinfo

import fileinfo.FileInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FileInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FileInfoViewState()
    }
}
