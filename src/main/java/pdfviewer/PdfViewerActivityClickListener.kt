package pdfviewer

import android.view.View
import net.galvivik.helper.feature.pdf.PdfViewerActivity

class PdfViewerActivityClickListener(private val activity: PdfViewerActivity) : View.OnClickListener {

    /**
     * Any click on the attached view closes the viewer.
     */
    override fun onClick(v: View) {
        activity.presenter.viewState.exit()
    }
}
