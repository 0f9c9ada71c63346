/*
 * Commands from the search menu presenter. Each one is OneExecution, so none is replayed when the
 * dialog's view is recreated.
 */
package app.search.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface SearchMenuView : MvpView {

    @OneExecution
    fun showFileListDialog(requestKey: String, paths: List<String>)

    @OneExecution
    fun showFileInFiles(itemPath: String)

    @OneExecution
    fun shareFiles(paths: List<String>)



    @OneExecution
    fun close()

}
