package pdfviewer

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PdfViewerView : MvpView {

    /**
     * Loading and title states are kept and replayed to a reattached view, while toasts fire once.
     */
    @AddToEndSingle
    fun showLoading()

    @OneExecution
    fun hideLoading()

    @AddToEndSingle
    fun showTitle(title: String)

    @OneExecution
    fun showToast(message: String)

    @AddToEndSingle
    fun showPdfUrl(url: String)
}
