/*
 * Enqueues the reminder workers through the app's WorkManager, waits for them to succeed, then
 * checks the posted notification, the analytics events and any follow-up work left queued. run
 * wraps a worker class in a one-time request and enqueues it, and stateOf reads that request's
 * current state. downloads resolves the downloads directory from Storage's first emitted value and
 * creates it. Files and database rows have to exist before run, so the worker sees them. tearDown
 * waits for all work to be cancelled before stopping Koin, so no queued follow-up check runs into
 * the next test.
 */
package reminders

import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.download.store.DownloadEntity
import app.storage.Storage
import com.google.firebase.analytics.FirebaseAnalytics
import download.DownloadStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.downloads.database.Database
import net.galvivik.helper.lib.remind.RemindDeleteOldFilesWorker
import net.galvivik.helper.lib.remind.RemindNewFilesWorker
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import testing.waitUntil

/** The reminder workers, run by the App's WorkManager through Koin's worker factory once their delay is up. */
@RunWith(RobolectricTestRunner::class)
class RemindWorkersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    private val workManager get() = WorkManager.getInstance(context)

    @After
    fun tearDown() {
        // result.get() blocks until the cancel operation has completed.
        workManager.cancelAllWork().result.get()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun run(worker: Class<out androidx.work.ListenableWorker>): OneTimeWorkRequest =
        OneTimeWorkRequest.from(worker).also { workManager.enqueue(it) }

    /**
     * first() takes the flow's current value, and mkdirs leaves an existing directory as it is.
     */
    private fun downloads() = File(runBlocking { GlobalContext.get().get<Storage>().observeDownloadsDir().first() }).apply { mkdirs() }

    /**
     * The state is null if WorkManager has no record of the id.
     */
    private fun stateOf(request: OneTimeWorkRequest) = workManager.getWorkInfoById(request.id).get()?.state

    @Test
    fun newFilesReminderReadsOnceShowsADownloadedFileAndOpensItInTheViewer() {
        val image = File(downloads(), "cat.png")
        // Writes a real 8x8 PNG, so the file on disk is a decodable image rather than an empty
        // file.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        runBlocking {
            // A single row with SUCCESS status whose local path points at the image written above;
            // the reminder builds its notification from this row.
            GlobalContext.get().get<Database>().downloadDao().insertAll(arrayListOf(
                DownloadEntity(DownloadStatus.SUCCESS, 1, 1, 0, "https://example.com/cat.png", "", "example.com", "cat.png", "png", Content.ActionAfter.NONE, image.path),
            ))
        }
        val request = run(RemindNewFilesWorker::class.java)

        // The notification is checked only after the worker reports SUCCEEDED.
        waitUntil { stateOf(request) == WorkInfo.State.SUCCEEDED }
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("channel_id_remind", posted.channelId)
        assertEquals("Open your downloaded file", shadowOf(posted).contentTitle)
        assertEquals("cat.png", shadowOf(posted).contentText)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ImageViewerActivity::class.java.name, opens.component!!.className)
        // The viewer receives the file path as a one-element images array.
        assertArrayEquals(arrayOf(image.path), opens.getStringArrayExtra("argument_images"))
    }

    @Test
    fun deleteOldFilesReminderCountsTheDownloadFolderOneLevelDeep() {
        // Tree: clip.mp4 at the top, Sample Files/sample.mp3, album/a.mp3 and album/b.mp3, and the
        // empty album/inner. Files directly inside the folder or one of its subfolders count,
        // folders do not, so 1 + 1 + 2 = 4.
        val folder = downloads()
        File(folder, "clip.mp4").writeText("v")
        File(folder, "Sample Files").mkdirs()
        File(folder, "Sample Files/sample.mp3").writeText("s")
        File(folder, "album/inner").mkdirs()
        File(folder, "album/a.mp3").writeText("a")
        File(folder, "album/b.mp3").writeText("b")
        val before = FirebaseAnalytics.getInstance(context).getLoggedEvents().size

        val request = run(RemindDeleteOldFilesWorker::class.java)
        waitUntil { stateOf(request) == WorkInfo.State.SUCCEEDED }

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("channel_id_remind", posted.channelId)
        assertEquals("4 files in your downloads. Free up space?", shadowOf(posted).contentText)
        // The default is false, so only an extra that is present and true passes.
        assertEquals(true, shadowOf(posted.contentIntent).savedIntent.getBooleanExtra("extra_open_files", false))
        val events = FirebaseAnalytics.getInstance(context).getLoggedEvents().drop(before).map { it.name }
        assertTrue(events.contains("notifications_remind_delete_old_files"))
        // No next check is queued (an earlier main screen's queued one may linger, cancelled).
        assertTrue(workManager.getWorkInfosForUniqueWork(RemindDeleteOldFilesWorker::class.java.name).get().all { it.state.isFinished })
    }

    @Test
    fun deleteOldFilesReminderWithAnEmptyFolderSchedulesTheNextCheck() {
        // The folder holds only an empty subfolder, so there are zero files to count.
        File(downloads(), "Sample Files").mkdirs()

        val request = run(RemindDeleteOldFilesWorker::class.java)
        waitUntil { stateOf(request) == WorkInfo.State.SUCCEEDED }

        assertEquals(0, shadowOf(notifications).allNotifications.size)
        val next = workManager.getWorkInfosForUniqueWork(RemindDeleteOldFilesWorker::class.java.name).get()
        // Exactly one entry under the worker's class name, still ENQUEUED: with nothing to report,
        // the worker queued its next check.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), next.map { it.state })
    }
}
