/*
 * Checks the image viewer activity, opened with the intent its createIntent builds from a list of
 * file paths and a start position. PNG files of known sizes are written with native graphics, so
 * the pages get real bitmaps whose width and height tell them apart. The tests page through the
 * images and delete one through the toolbar. They also recreate the activity, where the
 * presenter's image list must keep each path once, and share an image through the chooser.
 * Download rows in the app database show that the viewer removes the finished rows of the files it
 * shows.
 */
package imageviewer

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.graphics.Bitmap
import android.view.View
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import app.download.store.DownloadEntity
import com.example.savefromNew.R
import com.github.chrisbanes.photoview.PhotoView
import download.DownloadStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.shownDialog
import java.io.File
import testing.destroyActivities
import testing.sharedStorage
import testing.tracked
import testing.waitUntil

/** The image viewer under the manifest's App, opened as the files screens open it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerActivityTest {

    /**
     * Each test builds its own app graph and activities, so all of them are cleared after every
     * test.
     */
    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The application from Robolectric, used to write files and build the viewer's intent.
     */
    private val context = RuntimeEnvironment.getApplication() as Context

    /**
     * Writes a blank ARGB bitmap of the given size as PNG into the app's files folder and returns
     * the file.
     */
    private fun png(name: String, width: Int, height: Int) = File(context.filesDir, name).also { file ->
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id, which here is the
     * position, and the page view is a PhotoView.
     */
    private fun ImageViewerActivity.page(position: Int): PhotoView? =
        supportFragmentManager.findFragmentByTag("f$position")?.view as PhotoView?

    @Test
    fun showsTheCheckedImagePagesToTheNextAndDeletesIt() {
        // The 40 by 20 image is wider than tall and the 20 by 60 image is taller than wide, so the
        // page's size shows which image it holds.
        val wide = png("wide.png", 40, 20)
        val tall = png("tall.png", 20, 60)
        sharedStorage()
        // sharedStorage() runs before the database is fetched from the graph and the rows are
        // inserted.
        val dao = GlobalContext.get().get<Database>().downloadDao()
        runBlocking {
            // A finished download row is inserted for each of the two paths, to be removed once
            // the viewer shows that file.
            dao.insertAll(arrayListOf(wide.path, tall.path).mapTo(ArrayList()) {
                DownloadEntity(DownloadStatus.SUCCESS, 0, 0, 0, "u", "", "d", "x", "png", Content.ActionAfter.NONE, it)
            })
        }
        val activity = Robolectric.buildActivity(
            ImageViewerActivity::class.java,
            ImageViewerActivity.createIntent(context, listOf(wide.path, tall.path), 0, true),
        ).tracked().setup().get()

        waitUntil("the first image") { activity.page(0)?.drawable != null }
        assertTrue(activity.page(0)!!.drawable.intrinsicWidth > activity.page(0)!!.drawable.intrinsicHeight)

        // Moving the pager to position 1 brings up the tall image.
        activity.binding.viewPagerImages.currentItem = 1
        waitUntil("the second image") { activity.page(1)?.drawable != null }
        assertEquals(1, activity.binding.viewPagerImages.currentItem)
        assertTrue(activity.page(1)!!.drawable.intrinsicWidth < activity.page(1)!!.drawable.intrinsicHeight)
        // a page on screen drops the finished download row of its file
        waitUntil("the rows of the shown files") { runBlocking { dao.getAll().first() }.isEmpty() }

        // Delete works on the shown page, here the tall image at position 1.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        // The delete dialog is the one with the pi_deleting view, and its positive button
        // confirms.
        shownDialog<androidx.appcompat.app.AlertDialog>("the delete dialog") { it.findViewById<View>(R.id.pi_deleting) != null }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the viewer to close") { activity.isFinishing }
        // Only the shown file is deleted, the wide one stays, and the viewer then finishes.
        assertFalse(tall.exists())
        assertTrue(wide.exists())
    }

    @Test
    fun aRecreatedViewerKeepsEachImageOnce() {
        val wide = png("wide.png", 40, 20)
        val tall = png("tall.png", 20, 60)
        val controller = Robolectric.buildActivity(
            ImageViewerActivity::class.java,
            ImageViewerActivity.createIntent(context, listOf(wide.path, tall.path), 0, true),
        ).tracked().setup()
        waitUntil("the first image") { controller.get().page(0)?.drawable != null }

        // A rotation keeps the presenter and its images; the new screen adds none.
        controller.recreate()
        waitUntil("the recreated pager") { controller.get().page(0)?.drawable != null }
        // The presenter still lists each path once and in the same order.
        assertEquals(listOf(wide.path, tall.path), controller.get().presenter.images)
        // The new pager's adapter has two pages, not four.
        assertEquals(2, controller.get().binding.viewPagerImages.adapter!!.itemCount)
    }

    @Test
    fun shareSendsTheShownFileThroughTheChooser() {
        // This image goes into the external storage folder instead of the app's files folder.
        val image = File(android.os.Environment.getExternalStorageDirectory(), "one.png").also { file ->
            file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(
            ImageViewerActivity::class.java,
            ImageViewerActivity.createIntent(context, listOf(image.path), 0, true),
        ).tracked().setup().get()

        activity.binding.toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        val dialog = shownDialog<androidx.appcompat.app.AlertDialog>("the share dialog") { it.findViewById<View>(R.id.tv_files_amount) != null }
        // One shown image reads as "1 file" in the share dialog.
        assertEquals("1 file", dialog.findViewById<android.widget.TextView>(R.id.tv_files_amount)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The started intent is the chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The file is sent as a content URI, not as a file path.
        assertEquals("content", send.getParcelableExtra(android.content.Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }
}
