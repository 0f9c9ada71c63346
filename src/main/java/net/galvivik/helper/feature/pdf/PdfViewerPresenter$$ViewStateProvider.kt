/*
 * Gives Moxy a ShareViewState that holds and replays commands sent to the PDF viewer's view.
 */
package net.galvivik.helper.feature.pdf

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import pdfviewer.ShareViewState

open class `PdfViewerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ShareViewState()
}
