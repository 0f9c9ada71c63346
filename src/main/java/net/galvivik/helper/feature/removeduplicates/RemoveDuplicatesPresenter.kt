/*
 * Presenter for RemoveDuplicatesView whose only job is asking the view to set up its tabs on first
 * attach.
 */
package net.galvivik.helper.feature.removeduplicates

import moxy.MvpPresenter

import removeduplicates.ui.RemoveDuplicatesView

class RemoveDuplicatesPresenter : MvpPresenter<RemoveDuplicatesView>() {

    override fun onFirstViewAttach() {
        viewState.setupTabs()
    }
}
