/*
 * Moxy view contract for the sort dialog: the two selection commands are kept for reattached
 * views, while closeDialog runs once.
 */
package velvilix

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SortView : MvpView {

    @AddToEndSingle
    fun clearSelection()

    @AddToEndSingle
    fun selectSortType(sortType: SortType)

    @OneExecution
    fun closeDialog()
}
