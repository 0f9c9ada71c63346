/*
 * Sends a selection change to the view, using the multi-item command when more than one item is
 * given, then refreshes the toolbar.
 */
package app.files.allfiles

import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

internal fun refreshLayout(items: List<Any>, presenter: BaseFilesPresenter, position: Int) {
    if (items.size > 1) {
        presenter.viewState.showMultipleSelection(position, items, presenter.selectMode)
    } else {
        presenter.viewState.showSingleSelection(position, items.firstOrNull(), presenter.selectMode)
    }
    presenter.updateToolbar()
}
