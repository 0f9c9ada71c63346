package pdfviewer

import android.view.View
import net.galvivik.helper.feature.pdf.PdfViewerActivity

class PdfViewerActivityClickListener(private val activity: PdfViewerActivity) : View.OnClickListener {

    /**
     * Any click on the attached view dismisses the loading indicator.
     */
    override fun onClick(v: View) {
        activity.presenter.viewState.hideLoading()
    }
}
