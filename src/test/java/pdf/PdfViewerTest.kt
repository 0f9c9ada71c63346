/*
 * Opens PdfViewerActivity with a file_path extra and checks the toolbar title, one drawn image per
 * page and the share action, plus the failure path for a missing file. pdf() writes a minimal
 * two-page document whose page objects carry 200 x 300 media boxes and whose cross-reference table
 * holds the real offsets. The share test follows the action into the sharing dialog's arguments.
 * Teardown stops Koin and clears the WorkManager delegate.
 */
package pdf

import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.work.impl.WorkManagerImpl
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import sharing.SharingDialogFragment
import java.io.File

/** The PDF viewer as the files screens open it, on the App graph. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    // A PDF of two empty pages.
    private fun pdf(file: File): File {
        // Object numbers are list index + 1: the catalog is 1, the page tree is 2 and the pages
        // are 3 and 4, matching the references inside the bodies.
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        // Each offset is the builder's length just before its object is appended. All content is
        // ASCII, so character offsets equal byte offsets in the written file.
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        // The position of the xref keyword, written after startxref in the trailer.
        val xref = out.length
        // Entry 0 is the free-list head, hence objects.size + 1 entries in the subsection.
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each offset is padded to ten digits with generation 00000 and marked in use. The first
        // object starts after the 9-character "%PDF-1.4\n", giving "0000000009 00000 n ".
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        // Creates the Download folder under external storage if it is missing.
        file.parentFile!!.mkdirs()
        file.writeText(out.toString())
        return file
    }

    @Test
    fun aPdfOpensWithItsNameAndPagesAndItsShareButtonSharesIt() {
        val file = pdf(File(Environment.getExternalStorageDirectory(), "Download/manual.pdf"))
        val controller = Robolectric.buildActivity(
            PdfViewerActivity::class.java,
            Intent(context, PdfViewerActivity::class.java).putExtra("file_path", file.path)
        ).setup()
        val activity = controller.get()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(com.example.savefromNew.R.id.toolbar)!!
        assertEquals("manual.pdf", toolbar.title.toString())
        // pdf_view's first child is a LinearLayout holding one ImageView per page, so its child
        // count is the page count.
        val pages = (activity.findViewById<android.view.ViewGroup>(com.example.savefromNew.R.id.pdf_view)!!.getChildAt(0) as LinearLayout)
        assertEquals(2, pages.childCount)
        assertEquals(true, (pages.getChildAt(0) as ImageView).drawable != null)
        // Each page is drawn at the view's width with its own proportions (200 x 300).
        val page = (pages.getChildAt(1) as ImageView).drawable as android.graphics.drawable.BitmapDrawable
        // A 200 x 300 page drawn at the view's width keeps its ratio, so the height is 3/2 of the
        // bitmap width.
        assertEquals(page.bitmap.width * 3 / 2, page.bitmap.height)

        val share = toolbar.menu.findItem(com.example.savefromNew.R.id.action_share)
        assertEquals(true, share.isVisible)
        // Fires the share item as a menu action. Idling lets the sharing dialog's transaction
        // commit before it is looked up.
        toolbar.menu.performIdentifierAction(com.example.savefromNew.R.id.action_share, 0)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single { it is SharingDialogFragment }
        // The viewer passes its file to the sharing dialog as a one-element path list under
        // argument_paths.
        assertEquals(arrayListOf(file.path), dialog.requireArguments().getStringArrayList("argument_paths"))
        controller.pause().stop().destroy()
    }

    @Test
    fun aMissingPdfIsToldAndTheViewerCloses() {
        // Deleted first so the path is certainly absent.
        val missing = File(Environment.getExternalStorageDirectory(), "Download/gone.pdf").apply { delete() }
        val controller = Robolectric.buildActivity(
            PdfViewerActivity::class.java,
            Intent(context, PdfViewerActivity::class.java).putExtra("file_path", missing.path)
        ).setup()
        // A file that cannot be opened finishes the viewer during setup and shows the
        // pdf_open_failed toast.
        assertEquals(true, controller.get().isFinishing)
        assertEquals(true, ShadowToast.showedToast(context.getString(com.example.savefromNew.R.string.pdf_open_failed)))
        // The activity is already finishing, so the controller goes straight to destroy.
        controller.destroy()
    }
}
