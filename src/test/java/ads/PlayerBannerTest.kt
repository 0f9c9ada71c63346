/*
 * Each test stores the subscription flag and status, writes a short WAV file, and starts
 * MainActivity with the file's path so the player opens. It then checks the player's banner
 * container: one IronSourceBannerLayout when not subscribed, no child when subscribed. waitFor
 * polls so that looper work and background work can both finish.
 */
package ads

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.FrameLayout
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.impl.WorkManagerImpl
import app.player.MediaPlayerFragment
import com.example.savefromNew.R
import com.ironsource.mediationsdk.IronSourceBannerLayout
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.dialog.ContentRepository
import app.dialog.SelectionMode
import storage.KeyValueStore
import testing.destroyActivities
import testing.tracked
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import testing.setStorageAccess

/** The banner on the media player's controls, through BannerController and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerBannerTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls for up to 10 s of real time. The condition is checked first, so one that is
        // already true returns at once.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Each round advances the main looper by 20 ms of its clock, then sleeps 20 ms so work
            // on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Opens the player for a file with the subscription feature on and the given stored status; answers its banner container. */
    private fun playerBanner(subscribed: Boolean): FrameLayout {
        val koin = GlobalContext.get()
        runBlocking {
            // Both writes finish inside runBlocking before the activity starts; first waits for
            // the status write's flow to emit once.
            koin.get<DataStore<Preferences>>().edit { it[HasFeatureUseCase.FEATURES_KEY] = setOf(FeatureFlag.SUBSCRIPTION.key) }
            koin.get<KeyValueStore>().setSubscriptionStatus(subscribed).first()
        }
        setStorageAccess(AppOpsManager.MODE_ALLOWED)
        // A second of 8 kHz mono 16-bit silence as a WAV file.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + 16000).put("WAVE".toByteArray()).put("fmt ".toByteArray()).putInt(16).putShort(1)
            .putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(16000)
        // The byte rate of 16000 is 8000 samples × 2 bytes, the block align is 2, and the RIFF
        // size is 36 + 16000. The 16000 zero bytes after the 44-byte header hold the samples.
        val song = File(Environment.getExternalStorageDirectory(), "Download/banner.wav").apply { parentFile!!.mkdirs(); writeBytes(header.array() + ByteArray(16000)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("extra_media_file_path", song.path))
            .tracked().setup().get()
        // The fragment and its view may arrive after setup returns, so the tag is polled until the
        // view exists.
        waitFor("the player") { activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment")?.view != null }
        val player = activity.supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as MediaPlayerFragment
        return player.requireView().findViewById(R.id.fl_banner_container)!!
    }

    @Test
    fun notSubscribedTheBannerLoadsIntoThePlayersContainer() {
        val container = playerBanner(subscribed = false)
        // Polls until exactly one child is in place, then checks that it is the ad SDK's banner
        // layout.
        waitFor("the banner") { container.childCount == 1 }
        assertTrue(container.getChildAt(0) is IronSourceBannerLayout)
    }

    @Test
    fun subscribedThePlayerShowsNoBanner() {
        val container = playerBanner(subscribed = true)
        // The banner waits for the subscription state that the controller reads: active, it never loads.
        waitFor("the subscription state") { runBlocking { GlobalContext.get().get<ContentRepository>().selectionMode().first() } == SelectionMode.ACTIVE }
        // Runs whatever the main looper still holds, so a banner posted after that state arrived
        // would be in the container before the count.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, container.childCount)
    }
}
