package pdfviewer

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PdfViewerView : MvpView {

    /**
     * The share button, the open file and its name are kept and replayed to a reattached view,
     * while closing and the sharing dialog happen once.
     */
    @AddToEndSingle
    fun showShareButton()

    @OneExecution
    fun exit()

    @AddToEndSingle
    fun openFile(path: String)

    @OneExecution
    fun showSharingDialog(path: String)

    @AddToEndSingle
    fun displayFileName(fileName: String)
}
