package pdfviewer

import net.galvivik.helper.feature.pdf.PdfViewerPresenter
import org.koin.dsl.module

object PdfViewerModule {

    val pdfViewerModule = module {
        // The presenter is created from the Intent passed as a parameter
        factory {
            // The parameter passed to the factory is handed straight to the presenter, so callers
            // must supply it when resolving.
            PdfViewerPresenter(it.get())
        }
    }
}
