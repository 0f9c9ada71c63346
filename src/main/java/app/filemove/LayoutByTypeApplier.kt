/*
 * Sends an emitted pair of view objects and a linear flag, together with the layout type fixed at
 * construction, to the presenter's view state through showItems.
 */
package app.filemove

import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter

class LayoutByTypeApplier(
    private val presenter: FileMoveToPresenter,
    private val layoutType: Int,
) {

    fun applyValue(value: Pair<List<Any>, Boolean>) {
        presenter
            .viewState
            .showItems(
                layoutType,
                value.first,
                value.second
            )
    }
}
