/*
 * Feeds push messages, shaped like the platform's broadcasts, into FcmService and checks which
 * notification it posts and where a tap on it leads. receive builds the RECEIVE intent with fixed
 * title and body extras plus any data pairs, then hands it to a freshly created service's
 * handleIntent. tap follows the posted notification into SplashActivity, runs that screen until it
 * finishes, and collects every activity it started. Each test reads the same NotificationManager
 * shadow. tearDown stops Koin and clears the WorkManager delegate, so one test's graph and
 * WorkManager do not carry into the next.
 */
package push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.analytics.FirebaseAnalytics
import net.galvivik.helper.lib.notifications.FcmService
import net.galvivik.helper.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Messages handed to the manifest's FcmService as Firebase's SDK receives them from the platform. */
@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Each call builds a new service, and create() runs its onCreate before any intent reaches it.
     */
    private fun service() = Robolectric.buildService(FcmService::class.java).create().get()

    /** A notification message with data, as the platform's RECEIVE broadcast carries it. */
    private fun receive(vararg data: Pair<String, String>) {
        // The gcm.n extras mark the broadcast as a notification message with this title and body;
        // data pairs are added below as plain extras.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Title").putExtra("gcm.n.body", "Body")
        data.forEach { (key, value) -> message.putExtra(key, value) }
        service().handleIntent(message)
    }

    /** Taps the notification: starts what it opens and returns what that screen starts. */
    private fun tap(posted: Notification): List<Intent> {
        // savedIntent is the Intent the PendingIntent was built from, which Robolectric keeps so
        // the test can start it itself.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        val controller = Robolectric.buildActivity(SplashActivity::class.java, opens).setup()
        val started = mutableListOf<Intent>()
        // Polls for at most 5 s, sleeping 20 ms and then running queued main-looper tasks each
        // round. If the splash never finishes, the loop simply ends at the deadline and whatever
        // was started so far is returned.
        val end = System.currentTimeMillis() + 5_000
        while (!controller.get().isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // nextStartedActivity removes and returns the oldest started intent and gives null once
        // none remain, which ends the sequence.
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.forEach { started += it }
        controller.pause().stop().destroy()
        return started
    }

    @Test
    fun pushIdZeroPostsTheNewsThatOpensTheApp() {
        // Counted before the push, so that drop(before) below looks only at events this test
        // caused.
        val before = FirebaseAnalytics.getInstance(context).getLoggedEvents().size
        receive("push_id" to "0")

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("channel_id_news", posted.channelId)
        assertEquals("Title", shadowOf(posted).contentTitle)
        assertEquals("Body", shadowOf(posted).contentText)
        assertTrue(tap(posted).isNotEmpty())
        // single fails unless exactly one push_click was logged after the push.
        val click = FirebaseAnalytics.getInstance(context).getLoggedEvents().drop(before).single { it.name == "push_click" }
        assertEquals("0", click.params!!.getString("push_id"))
    }

    @Test
    fun pushIdOnePostsTheBrowserNotificationThatOpensItsUrl() {
        receive("push_id" to "1", "url" to "https://example.com/video")

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("channel_id_news", posted.channelId)
        // Exactly one of the started intents must be a VIEW intent, and its data is the url sent
        // in the push.
        val opened = tap(posted).single { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://example.com/video"), opened.data)
    }

    @Test
    fun otherOrMissingPushIdsPostNothing() {
        // An unknown push_id and a message with no data at all both go through the same service
        // path.
        receive("push_id" to "2")
        receive()
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun newTokenRegistersTheFinishedDownloadChannel() {
        // A NEW_TOKEN broadcast carrying a token; the test checks only that the download-finished
        // channel exists afterwards.
        service().handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "abc"))
        assertNotNull(notifications.getNotificationChannel("channel_id_finish_download"))
    }
}
