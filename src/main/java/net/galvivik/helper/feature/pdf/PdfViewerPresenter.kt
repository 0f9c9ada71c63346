/*
 * Works out from the launching intent which file the PDF viewer should show and maps some content
 * paths to storage paths. It then tells the view to open the file and show its name, once per
 * presenter.
 */
package net.galvivik.helper.feature.pdf

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import java.io.File
import moxy.MvpPresenter
import pdfviewer.PdfViewerView

class PdfViewerPresenter(
    private val intent: Intent,
) : MvpPresenter<PdfViewerView>() {

    /**
     * Holds the path as received, before mapping, and stays empty when no path was found.
     */
    var currentPath: String = ""

    override fun onFirstViewAttach() {
        val path = when (intent.action) {
            Intent.ACTION_VIEW -> intent.data?.path
            Intent.ACTION_SEND -> (
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        Intent.EXTRA_STREAM,
                        Parcelable::class.java
                    )
                } else {
                    intent.getParcelableExtra<Parcelable>(
                        Intent.EXTRA_STREAM
                    )
                }) as Uri
                ).path
            else -> {
                viewState.showShareButton()
                intent.getStringExtra("file_path")
            }
        }
        if (path != null) {
            // For example, /document/raw:/storage/emulated/0/a.pdf keeps the text after the last
            // colon, /storage/emulated/0/a.pdf, and /external_files/x.pdf becomes
            // /storage/emulated/0/x.pdf.
            val realPath = when {
                path.contains("/document/raw:") -> {
                    path.split(":").last()
                }
                path.contains("/external_files") -> {
                    path.replace("/external_files", "/storage/emulated/0")
                }
                else -> path
            }
            viewState.openFile(realPath)
            viewState.displayFileName(File(realPath).name)
            currentPath = path
        }
    }
}
