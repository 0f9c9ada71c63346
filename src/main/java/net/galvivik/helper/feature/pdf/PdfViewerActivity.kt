/*
 * Hosts a PDF viewer screen whose Moxy presenter, built by Koin from the launching intent, tells
 * it which file to open, what title to show and when to reveal sharing. Toolbar navigation and the
 * share menu item are handed to listener objects that receive this activity.
 */
package net.galvivik.helper.feature.pdf

import android.os.Bundle
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.pdf.databinding.ActivityPdfViewerBinding
import pdfviewer.PdfViewerActivityClickListener
import pdfviewer.PdfViewerMenuClickListener
import pdfviewer.PdfViewerView
import sharing.SharingDialogFragment
import java.io.File

class PdfViewerActivity : MvpAppCompatActivity(R.layout.activity_pdf_viewer), PdfViewerView {

    private val binding by viewBinding(ActivityPdfViewerBinding::bind)
    /**
     * moxyPresenter keeps one presenter across configuration changes, and Koin receives the intent
     * as its constructor parameter.
     */
    val presenter: PdfViewerPresenter by moxyPresenter {
        get<PdfViewerPresenter> { parametersOf(intent) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        with(binding) {
            toolbar.setNavigationOnClickListener(
                PdfViewerActivityClickListener(
                    activity = this@PdfViewerActivity
                )
            )
            // The share item is looked up by id, so the toolbar menu must already contain
            // action_share.
            toolbar.menu.findItem(R.id.action_share).setOnMenuItemClickListener(
                PdfViewerMenuClickListener(
                    activity = this@PdfViewerActivity
                )
            )
        }
    }

    /**
     * The presenter calls this only when the intent is neither a view nor a send action.
     */
    override fun showShareButton() {
        binding.toolbar.menu.findItem(R.id.action_share).isVisible = true
    }

    override fun exit() {
        finish()
    }

    override fun openFile(path: String) {
        with(binding) {
            // A file that can't be read is told and the viewer closes.
            pdfView.fromFile(File(path)).onError {
                Toast.makeText(this@PdfViewerActivity, R.string.pdf_open_failed, Toast.LENGTH_LONG).show()
                finish()
            }.show()
        }
    }

    /**
     * The single path is wrapped in a list, and the dialog is keyed with request_key_share.
     */
    override fun showSharingDialog(path: String) {
        val imageResultModel = listOf(path)
        val dialog = SharingDialogFragment.newInstance(
            "request_key_share", imageResultModel
        )
        dialog.show(supportFragmentManager, null)
    }

    override fun displayFileName(fileName: String) {
        binding.toolbar.title = fileName
    }
}
