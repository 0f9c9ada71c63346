package net.galvivik.helper.feature.files.children.audio

import app.files.view.FilesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the name "<Presenter>$$ViewStateProvider"
class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Every audio presenter gets a fresh FilesViewState, so view commands are not shared between
     * presenter instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilesViewState()
    }
}
