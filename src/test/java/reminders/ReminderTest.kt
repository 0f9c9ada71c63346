/*
 * Checks, against the Koin graph the manifest's application starts, which screen
 * NotificationIntents picks for a file path or URL, and what the reminder alarm posts. The intents
 * object comes straight from GlobalContext. The receiver is constructed directly and its onReceive
 * is called with the application context, with no broadcast dispatch.
 */
package reminders

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkManagerImpl
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.lib.notifications.RemindAlarmReceiver
import net.galvivik.helper.main.MainActivity
import notification.inject.NotificationIntents
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reminder alarm and the notification intents, from the manifest's App graph. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun urlIntentOpensAudioAndVideoOnTheMainScreenAndAnythingElseInTheViewer() {
        val intents = GlobalContext.get().get<NotificationIntents>()

        // The extension matches regardless of case, so clip.MP4 still goes to the main screen,
        // with the full path in extra_media_file_path.
        val video = intents.createUrlIntent("/sdcard/Download/clip.MP4")
        assertEquals(MainActivity::class.java.name, video.component!!.className)
        assertEquals("/sdcard/Download/clip.MP4", video.getStringExtra("extra_media_file_path"))
        assertEquals(MainActivity::class.java.name, intents.createUrlIntent("a/b.mp3").component!!.className)
        // Neither mp3 nor mp4, so the jpg goes to the image viewer.
        assertEquals(ImageViewerActivity::class.java.name, intents.createUrlIntent("a/b.jpg").component!!.className)

        val page = intents.createUrlIntent("https://example.org/page")
        assertEquals(ImageViewerActivity::class.java.name, page.component!!.className)
        // A URL also opens the viewer, with itself as the single image.
        assertArrayEquals(arrayOf("https://example.org/page"), page.getStringArrayExtra("argument_images"))
        // The default passed is true, so reading false proves the extra was set, and set to false.
        assertEquals(false, page.getBooleanExtra("argument_hide_delete_button", true))
    }

    @Test
    fun alarmPostsTheReminderThatOpensTheMainScreen() {
        RemindAlarmReceiver().onReceive(context, Intent(context, RemindAlarmReceiver::class.java))

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("channel_id_remind", posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        // isActivity confirms the PendingIntent was made to start an activity, not a broadcast or
        // service.
        assertEquals(true, shadowOf(posted.contentIntent).isActivity)
    }
}
